/*
 * Binds the generic search to the robot grid. Expanduj generates up to eight neighbouring cells as
 * successor states, VyhodnocujF sets their h from the distance to cilovyStav, and JeCilovyStav
 * compares cells. Each successor's g is the parent's g plus the turn-dependent cost from
 * pocitejCenuPosunu, so Algoritmus weighs both distance and turning. cilovyStav and
 * StavRobota.prostrediRobota must be set before a search.
 */
package oblevik.pohybRobotaStavovyProstor;

import oblevik.abstractStavovyProstor.Stav;
import zennelix.pohybRobotaStavovyProstor.Bod;
import oblevik.abstractStavovyProstor.StavovyProstor;

public class StavovyProstorRobota extends StavovyProstor{
    public StavovyProstorRobota(){
        // Matches the three heuristic cases handled in VyhodnocujF.
        pocetMetod = 3;
    }
    
    //Metoda expanduj
    @Override
    public void Expanduj(Stav stav){
        StavRobota stavRobota = (StavRobota) stav;
        
        if(stavRobota == null){
            return;
        }
        
        ProstrediRobota prostredi = StavRobota.prostrediRobota;
        int x = stavRobota.getPoziceRobota().x;
        int y = stavRobota.getPoziceRobota().y;
        
        // Rows grow downward: y+1 is direction -3 and y-1 is direction 3.
        if(y < ProstrediRobota.velikostY-1 && prostredi.jeVolno(x, y+1)){//dole 
            (stavRobota.pridejPotomka(x, y+1, -3)).setG(stavRobota.getG() + stavRobota.pocitejCenuPosunu(-3));    
        }
        
        if(y > 0 && prostredi.jeVolno(x, y-1)){//nahore
           (stavRobota.pridejPotomka(x, y-1, 3)).setG(stavRobota.getG() + stavRobota.pocitejCenuPosunu(3));
        }
        
        if(x > 0 && prostredi.jeVolno(x-1, y)){//vlevo(za robotem)
           (stavRobota.pridejPotomka(x-1, y, -1)).setG(stavRobota.getG() + stavRobota.pocitejCenuPosunu(-1));   
        }  
             
        if(x < ProstrediRobota.velikostX-1 && prostredi.jeVolno(x+1, y)){//vpravo(pred robotem)
            (stavRobota.pridejPotomka(x+1, y, 1)).setG(stavRobota.getG() + stavRobota.pocitejCenuPosunu(1));
        }
        
        // A diagonal step needs both adjacent orthogonal cells free as well as the target, so the
        // robot cannot cut past an obstacle corner.
        if(y > 0 && x > 0 && prostredi.jeVolno(x-1, y) && prostredi.jeVolno(x, y-1) && prostredi.jeVolno(x-1, y-1)){//vlevo nahore
            (stavRobota.pridejPotomka(x-1, y-1, 4)).setG(stavRobota.getG() + stavRobota.pocitejCenuPosunu(4));
        }
        
        if(y < ProstrediRobota.velikostY-1 && x > 0 && prostredi.jeVolno(x-1, y) && prostredi.jeVolno(x, y+1) && prostredi.jeVolno(x-1, y+1)){//Vlevo dole
            (stavRobota.pridejPotomka(x-1, y+1, -4)).setG(stavRobota.getG() + stavRobota.pocitejCenuPosunu(-4));      
        }
        
        if(y > 0 && x < ProstrediRobota.velikostX-1 && prostredi.jeVolno(x+1, y) && prostredi.jeVolno(x, y-1) && prostredi.jeVolno(x+1, y-1)){//Vpravo nahore
            (stavRobota.pridejPotomka(x+1, y-1, 2)).setG(stavRobota.getG() + stavRobota.pocitejCenuPosunu(2));
        }   
       
        if(y < ProstrediRobota.velikostY-1 && x < ProstrediRobota.velikostX-1 && prostredi.jeVolno(x+1, y) && prostredi.jeVolno(x, y+1) && prostredi.jeVolno(x+1, y+1)){//Vpravo dole
            (stavRobota.pridejPotomka(x+1, y+1, -2)).setG(stavRobota.getG() + stavRobota.pocitejCenuPosunu(-2));
        }
    }
    
    //Metoda jeCílový stav
    @Override
    public boolean JeCilovyStav(Stav stav){
        StavRobota stavRobota = (StavRobota)stav;
        StavRobota cilovyStavRobota = (StavRobota)cilovyStav;
        
        // With no goal set, no state counts as a goal, so Algoritmus keeps expanding until open is
        // empty.
        if(cilovyStavRobota != null && stavRobota != null)
            return cilovyStavRobota.equals(stavRobota);
        else
            return false;
    }
    
    @Override
    public void VyhodnocujF(Stav st, int metoda) {
        StavRobota stav = (StavRobota) st;
        
        if(stav == null){
            return;
        }
        
        double vzdalenost = 0;
        Bod bod  = stav.getPoziceRobota();
        Bod cil  = ((StavRobota)this.cilovyStav).getPoziceRobota();
        
        // For a cell (2,3) and goal (5,7), case 2 gives 3 + 4 = 7 and case 3 gives sqrt(9 + 16) =
        // 5. Any other metoda leaves h at 0, like case 1.
        switch (metoda) {
            case 1://Bez ceny budouciho pohybu
                vzdalenost = 0;
                break;
            case 2: // Manhattonská vzdálenost
                vzdalenost = Math.abs(cil.y - bod.y) + Math.abs(cil.x - bod.x);
                break;
            case 3://Euklidová vzdálenost
                vzdalenost = Math.round(Math.sqrt(Math.pow(cil.y - bod.y, 2) + Math.pow(cil.x - bod.x, 2)));
                break;
        }

        stav.setH(vzdalenost);
    }
}
