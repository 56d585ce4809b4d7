/*
 * Plugs the robot grid into the generic search. Expanduj adds up to eight neighbour states on free
 * cells, each with g equal to the parent's g plus the turn-and-step cost; JeCilovyStav compares
 * positions with the inherited cilovyStav; VyhodnocujF sets h by the chosen method.
 * StavRobota.prostrediRobota and cilovyStav must both be set before Algoritmus runs, since these
 * methods read them.
 */
package zennelix.pohybRobotaStavovyProstor;

import zennelix.abstractStavovyProstor.Stav;
import zennelix.abstractStavovyProstor.StavovyProstor;

public class StavovyProstorRobota extends StavovyProstor {   

    public StavovyProstorRobota() {        
        // Matches the three methods, 1 to 3, that VyhodnocujF handles.
        pocetMetod = 3;
    }
    
    @Override
    public void Expanduj(Stav stav) {
        StavRobota stavRobota = (StavRobota)stav;
        if (stavRobota == null) return;

        ProstrediRobota prostredi = StavRobota.prostrediRobota;
        
        int x = stavRobota.getPoziceRobota().x;
        int y = stavRobota.getPoziceRobota().y;

        // Bounds are checked before jeVolno so the grid is never indexed out of range; y + 1 uses
        // heading -3, y - 1 uses 3, x - 1 uses -1 and x + 1 uses 1. Each call creates new child
        // objects, and Algoritmus matches them to known cells by position.
        if (y < ProstrediRobota.velikostY - 1 && prostredi.jeVolno(x, y + 1))
            stavRobota.pridejPotomka(x, y + 1, -3, stavRobota.getG() + stavRobota.pocitejCenuPosunuHeuristicky(-3));

        if (y > 0 && prostredi.jeVolno(x, y - 1))
            stavRobota.pridejPotomka(x, y - 1, 3, stavRobota.getG() + stavRobota.pocitejCenuPosunuHeuristicky(3));

        if (x > 0 && prostredi.jeVolno(x - 1, y))
            stavRobota.pridejPotomka(x - 1, y, -1, stavRobota.getG() + stavRobota.pocitejCenuPosunuHeuristicky(-1));

        if (x < ProstrediRobota.velikostX - 1 && prostredi.jeVolno(x + 1, y))
            stavRobota.pridejPotomka(x + 1, y, 1, stavRobota.getG() + stavRobota.pocitejCenuPosunuHeuristicky(1));
         
        // A diagonal step needs the target and both side cells free: reaching (x-1, y-1) needs
        // (x-1, y), (x, y-1) and (x-1, y-1) free, so no diagonal passes a blocked corner.
        if (y > 0 && x > 0 && prostredi.jeVolno(x - 1, y) && prostredi.jeVolno(x, y - 1) && prostredi.jeVolno(x - 1, y - 1))
            stavRobota.pridejPotomka(x - 1, y - 1, 4, stavRobota.getG() + stavRobota.pocitejCenuPosunuHeuristicky(4));

        if (y < ProstrediRobota.velikostY - 1 && x > 0 && prostredi.jeVolno(x - 1, y) && prostredi.jeVolno(x, y + 1) && prostredi.jeVolno(x - 1, y + 1))
            stavRobota.pridejPotomka(x - 1, y + 1, -4, stavRobota.getG() + stavRobota.pocitejCenuPosunuHeuristicky(-4));
        
        if (y > 0 && x < ProstrediRobota.velikostX - 1 && prostredi.jeVolno(x + 1, y) && prostredi.jeVolno(x, y - 1) && prostredi.jeVolno(x + 1, y - 1))
            stavRobota.pridejPotomka(x + 1, y - 1, 2, stavRobota.getG() + stavRobota.pocitejCenuPosunuHeuristicky(2));

        if (y < ProstrediRobota.velikostY - 1 && x < ProstrediRobota.velikostX - 1 && prostredi.jeVolno(x + 1, y) && prostredi.jeVolno(x, y + 1) && prostredi.jeVolno(x + 1, y + 1))
            stavRobota.pridejPotomka(x + 1, y + 1, -2, stavRobota.getG() + stavRobota.pocitejCenuPosunuHeuristicky(-2));
        
    }

    @Override
    public boolean JeCilovyStav(Stav stav) {
        
        StavRobota stavRobota = (StavRobota)stav;
        StavRobota cilovyStavRobota = (StavRobota)cilovyStav;
        
        // Returns false when either state is null.
        if (cilovyStavRobota != null && stavRobota != null)
            return cilovyStavRobota.equals(stavRobota);
        
        return false;
    }

    @Override
    public void VyhodnocujF(Stav stav, int metoda) {        
        
        StavRobota stavRobota = (StavRobota)stav;
        
        if (stavRobota == null)
            return;
        
        double vzdalenost = 0;
              
        Bod bod = stavRobota.getPoziceRobota();        
        // cilovyStav must be set and be a StavRobota.
        Bod cil = ((StavRobota)cilovyStav).getPoziceRobota();
        
        // Other metoda values leave h at 0, as method 1 does; for position (2,3) and goal (5,7),
        // method 2 gives 4 + 3 = 7 and method 3 gives 5.
        switch (metoda) {
            // bez ceny budouciho pohybu (jako by to bylo pouze Dijkstra)
            case 1: vzdalenost = 0; break; 
            // Manhattonská vzdálenost
            case 2: vzdalenost = Math.abs(cil.y - bod.y) + Math.abs(cil.x - bod.x); break;
            // Euklidová vzdálenost
            case 3: vzdalenost = Math.sqrt(Math.pow((cil.y - bod.y),2) + Math.pow((cil.x - bod.x),2)); break;
        }    
        
        stavRobota.setH(vzdalenost);
    }
    
}
