/*
 * Represents a robot search state: a grid position plus a heading smer, one of the eight move
 * codes that StavovyProstorRobota.Expanduj assigns, where opposite moves have negated codes.
 * equals and hashCode use the position only, so the search treats the same cell with any heading
 * as one state. pocitejCenuPosunuHeuristicky prices a move as turns plus step length, and the
 * static prostrediRobota is the grid that expansion reads.
 */
package zennelix.pohybRobotaStavovyProstor;

import zennelix.abstractStavovyProstor.Stav;

import java.util.Objects;
import java.util.Random;

public class StavRobota extends Stav {

    private static Random random = new Random();
    /**
     * Must be set before a search expands states, since Expanduj calls jeVolno on it.
     */
    public static ProstrediRobota prostrediRobota;
    
    private Bod poziceRobota; // x,y
    private int smer;
    
    public static StavRobota generuj() {
        
        // nextInt(4) gives 0 to 3 with a random sign, so after 0 maps to 3 the heading is one of
        // ±1, ±2, ±3, never ±4; the position may fall on an obstacle.
        int smer = (random.nextBoolean() ? 1 : -1) * random.nextInt(4);
        
        if (smer == 0)
            smer = 3;
        
        return new StavRobota(random.nextInt(ProstrediRobota.velikostX), random.nextInt(ProstrediRobota.velikostY), smer);
    }
    
    /**
     * Leaves ID at 0 and g at Integer.MAX_VALUE; pridejPotomka sets g right after.
     */
    public StavRobota() {
        poziceRobota = new Bod(0, 0);
    }
    
    public StavRobota(int x, int y, int smer) {
        poziceRobota = new Bod(x,y);
        this.smer = smer;
        // Takes the next value from the shared counter, so each state built this way gets a
        // distinct ID.
        this.ID = id++;
        
        this.setG(0);
        this.setH(0);
    }
    
    /**
     * Copies the position into a new object but shares the parent and the successor ListStavu with
     * the original.
     */
    public StavRobota(StavRobota stav) {
        this.poziceRobota = new Bod(stav.poziceRobota.x, stav.poziceRobota.y);
        this.smer = stav.smer;
        this.ID = stav.ID;
        
        this.setG(stav.getG());
        this.setH(stav.getH());
        this.setRodicovskyStav(stav.getRodicovskyStav());
        this.setDalsiStavy(stav.getDalsiStavy());
    }
    
    /**
     * The child gets this state as parent and the given g, and is appended to this state's
     * successors; its h stays 0 until VyhodnocujF runs.
     */
    public StavRobota pridejPotomka(int x, int y, int smer, double gHodnota) { 
        StavRobota potomek = new StavRobota();
        
        potomek.poziceRobota.x = x;
        potomek.poziceRobota.y = y;
              
        potomek.smer = smer;
        
        
        potomek.setRodicovskyStav(this);
        potomek.setG(gHodnota);
        
        dalsiStavy.PridejStav(potomek);
        
        return potomek;
    }
    
    /**
     * Returns turns plus step cost for moving in direction kam, which Expanduj adds to g; facing 1
     * and moving 1 costs 0 + 1, and reversing a straight heading costs 4 + 1.
     */
    public double pocitejCenuPosunuHeuristicky(int kam) {
        
        double pocetOtoceni ;

        // je tim smerem, kam ma jit
        if (smer == kam)
            pocetOtoceni = 0;    
        // pokud se diva presne opacnym rovnym smerem
        else if (Math.abs(smer) == Math.abs(kam) && (Math.abs(smer) == 3 || Math.abs(smer) == 1))
            pocetOtoceni = 4;                 
        // pokud se diva vodorovnym smerem
        else if (Math.abs(smer) == 1) {                    
            // Facing 1 takes |kam| - 1 turns, so kam -2 gives 1 plus √2, about 2.41; facing -1
            // takes 5 - |kam|, so kam 4 gives 1.
            if (smer > 0)
                pocetOtoceni = Math.abs(kam) - getSmer(); 
            else
                pocetOtoceni = 5 - Math.abs(kam);                     
        }
        else {
            // Reached only for a reversed diagonal heading such as 4 to -4, since straight
            // reversals were caught above; it counts 2 turns.
            if (getSmer() == -kam) {      
                pocetOtoceni = 2;
            } 
            else {
                // Facing 3 and moving -1 gives |3 - 1| = 2 turns with no sign correction because
                // |kam| is 1, cost 3; facing 2 and moving -1 gives 1 + 2 = 3 turns.
                pocetOtoceni = Math.abs(Math.abs(getSmer()) - Math.abs(kam));
                
                // logicky vedlejsi smery, ale z jeho pohledu je druhy ted vlevo nebo vpravo
                if (Math.signum(kam) != Math.signum(smer) && Math.abs(kam) != 1)
                    pocetOtoceni += 2;                
                 
                // otoceni z diagonalniho smeru
                if (Math.abs(getSmer()) == 4 && kam == -1)
                    pocetOtoceni -= 2;
                // ze sikmeho smeru vpravo (2, -2) jsou to na -1 tri otoceni
                if (Math.abs(getSmer()) == 2 && kam == -1)
                    pocetOtoceni += 2;
            }
        }

        // Codes ±2 and ±4 are diagonal moves, priced √2, about 1.414; straight moves cost 1.
        double cenaPosunu = 1;
        if (Math.abs(kam) == 4 || Math.abs(kam) == 2)
            cenaPosunu = Math.sqrt(2);

        return pocetOtoceni + cenaPosunu;
    }
    
    public int getSmer() {
        return smer;
    }

    public void setSmer(int smer) {
        this.smer = smer;
    }
       
    /**
     * Unlike the copy constructor, gives a new ID, zero g and h, no parent and a fresh empty
     * successor list.
     */
    public static StavRobota Klonuj(StavRobota stav) {
        return new StavRobota(stav.poziceRobota.x, stav.poziceRobota.y, stav.smer);
    }

    public Bod getPoziceRobota() {
        return poziceRobota;
    }

    public void setPoziciRobota(Bod poziceRobota) {
        this.poziceRobota = poziceRobota;
    }
    
    
    
    /**
     * Casts without a type check: a non-StavRobota argument throws ClassCastException and null
     * throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        StavRobota st = (StavRobota) o;
               
        return st.poziceRobota.equals(this.poziceRobota);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 17 * hash + Objects.hashCode(this.poziceRobota);
        return hash;
    }

    @Override
    public String toString() {
        return poziceRobota.toString() + " | " + (super.toString());
    }
       
}
