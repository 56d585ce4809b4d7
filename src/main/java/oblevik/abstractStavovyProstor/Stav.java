package oblevik.abstractStavovyProstor;

public class Stav {
    /**
     * The start value makes a state with no cost set rank behind any state with a real cost.
     * Algoritmus sets the start state to 0.
     */
    private double g = Integer.MAX_VALUE;     //cena dojití ve vyhledávacím prostoru, např. kolikrát musím postoupit vpřed
    private double h;               //h udává cenu cesty k cíli v simulovaném světě a g ukládá cenu cesty k cíli v prohledávaném stavovém prostoru

    private Stav rodicovskyStav;
    protected ListStavu dalsiStavy = new ListStavu();
    
    /**
     * A counter shared by every state. Subclass constructors take the next ID from it.
     */
    public static int id = 0;
    public int ID;

    public double getG() {
        return g;
    }

    public void setG(double g) {
        this.g = g;
    }

    public double getH() {
        return h;
    }

    public void setH(double H) {
        this.h = H;
    }

    /**
     * F is the ranking key ListStavu uses to pick the next state.
     */
    public double getF() {
        return g + h;
    }
    
    public Stav getRodicovskyStav() {
        return rodicovskyStav;
    }

    public void setRodicovskyStav(Stav RodicovskyStav) {
        this.rodicovskyStav = RodicovskyStav;
    }

    public ListStavu getDalsiStavy() {
        return dalsiStavy;
    }

    public void setDalsiStavy(ListStavu DalsiStavy) {
        this.dalsiStavy = DalsiStavy;
    }
    
    @Override
    public String toString(){
        return "[G = "+g+", H = "+h+"]";
    }
}
