/*
 * Search node holding path cost g, heuristic h, their sum f, a parent link used to rebuild the
 * found path, and the list of successors filled during expansion. g starts at Integer.MAX_VALUE,
 * so a node has a very large f until its cost is set.
 */
package zennelix.abstractStavovyProstor;

public class Stav {
    private double h; // heuristická hodnota
    private double g = Integer.MAX_VALUE; // cena cesty
              
    private Stav rodicovskyStav;
    
    protected ListStavu dalsiStavy;
    
    /**
     * Static counter shared by all instances; subclass constructors copy it into ID and advance
     * it.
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
        h = H;
    }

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

    public Stav() {
        dalsiStavy = new ListStavu();        
    }

    @Override
    public String toString() {
        return "[G = " + g + ", H = " + h + "]";
    }
}
