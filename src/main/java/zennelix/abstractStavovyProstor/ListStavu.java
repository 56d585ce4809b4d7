/*
 * Keeps search states in insertion order with a separately kept count, and serves as the open and
 * closed lists of the search in StavovyProstor. Membership, removal and lookup rely on
 * Stav.equals, so a distinct object that compares equal counts as the same state. GetMinStavy
 * returns every state tied for the lowest f.
 */
package zennelix.abstractStavovyProstor;

import java.util.ArrayList;
import java.util.List;

public class ListStavu {
    
    private List<Stav> list;
    /**
     * Mirrors list.size(): each add increments it, and removal decrements it only when an element
     * was actually removed.
     */
    private int pocet;

    public ListStavu() {
        list = new ArrayList<>();
        pocet = 0;
    }
    
    public void PridejStav(Stav stav) {
        list.add(stav);
        pocet++;
    }
    
    public void PridejStavNaZacatku(Stav stav) {
        list.add(0, stav);
        pocet++;
    }
    
    public void OdeberStav(Stav stav) {
        if (list.remove(stav)) {
            pocet--;
        }
    }
    
    public boolean JeV(Stav stav) {        
        return list.contains(stav);        
    }
    
    public boolean JePrazdny() {
        return pocet == 0;
    }
    
    /**
     * Requires a non-empty list, since list.get(0) throws otherwise; for f values 5, 3, 3, 4 it
     * returns the second and third states, in list order.
     */
    public ArrayList<Stav> GetMinStavy() {
        ArrayList<Stav> minStavy = new ArrayList<>();
        
        if (pocet == 1) {
            minStavy.add(list.get(0));
            return minStavy;
        }
        
        double minHodnota = list.get(0).getF();
        Stav minStav = list.get(0);
        minStavy.add(minStav);
        
        for (int i = 1; i < pocet; i++) {
            Stav item = list.get(i);
            double hodnota = item.getF();
            if (minHodnota > hodnota) {
                minHodnota = hodnota;
                minStav = item;
                // nasli jsme nove minimum, takze dosavadni varianty vymazeme
                minStavy.clear();
                minStavy.add(minStav);
            }
            else if (minHodnota == hodnota){
                minStavy.add(item);
            }
        }
         
      return minStavy;
    }

    public int GetPocetStavu() {
        return pocet;
    }
     
    public Stav GetStavNa(int i) {
        return list.get(i);
    }
    
    
    /**
     * Returns the stored instance equal to the argument, which can carry a different g than the
     * argument, or null when none matches.
     */
    public Stav GetStav(Stav dalsiStav) {
        for (int i=0; i<list.size(); i++) {
            Stav stav = list.get(i);
            if (stav.equals(dalsiStav))
                return stav;            
        }
        return null;
    }
}
