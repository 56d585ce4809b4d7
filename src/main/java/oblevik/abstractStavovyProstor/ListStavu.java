/*
 * Keeps an ordered list of states with a separate count, serving the search as its open and closed
 * lists. Lookup, membership and removal go through equals, so they follow the equality defined by
 * the state subclass. The minimum queries scan the whole list by getF.
 */
package oblevik.abstractStavovyProstor;

import java.util.ArrayList;
import java.util.List;

public class ListStavu {
    private List<Stav> list = new ArrayList<>();
    /**
     * Equals list.size(): raised on each add, lowered only when a removal finds the state.
     */
    private int pocet = 0;

    public ListStavu(){
        
    }
    
    public void PridejStav(Stav stav){
        list.add(stav);
        pocet++;
    }
        
    public void PridejStavNaZacatku(Stav stav){
        list.add(0,stav);
        pocet++;
    }
    
    public void OdeberStav(Stav stav){
        // Removes only the first equal entry; adds do not check for duplicates.
        if(list.remove(stav))
            pocet--;
    }
    
    public boolean JeV(Stav stav){
        return list.contains(stav);
    }
    
    public boolean JePrazdny(){
        return pocet == 0;
    }

    public Stav GetMinStav(){
        //min
        if(pocet == 0)
            return null;
        if(pocet == 1)
            return list.get(0);
        
        double minHodnota = list.get(0).getF();
        Stav minStav = list.get(0);
        
        for (int i = 1; i < pocet; i++) {
            Stav item = list.get(i);
            double hodnota = item.getF();
            // Strict comparison keeps the earliest state on a tie.
            if(minHodnota > hodnota){
                minHodnota = hodnota;
                minStav = item;
            }
        }
    
        return minStav;
    }
    
    public ArrayList<Stav> GetMinStavy(){
        //min
        ArrayList<Stav> minStavy = new ArrayList<>();
 
        // Needs a non-empty list, since the else branch reads list.get(0). Example: f values 5, 3,
        // 3, 4 give both f 3 states, in list order.
        if(pocet == 1)
            minStavy.add(list.get(0));
        else{
            double minHodnota = list.get(0).getF();
            Stav minStav = list.get(0);
            minStavy.add(minStav);

            for (int i = 1; i < pocet; i++) {
                Stav item = list.get(i);
                double hodnota = item.getF();
                if(minHodnota > hodnota){
                    minHodnota = hodnota;
                    minStav = item;
                    
                    minStavy.clear();
                    minStavy.add(minStav);
                }else if (minHodnota == hodnota){
                    minStavy.add(item);
                }
            }
        }
        
        return minStavy;
    }
    
    
    public int GetPocetStavu(){
        return pocet;
    }
    
    public Stav GetStavNa(int i){
        return list.get(i);
    }
    
    public Stav GetStav(Stav dalsiStav){
        for (int i = 0; i < list.size(); i++) {
            Stav stav = list.get(i);
            if(stav.equals(dalsiStav))
                return stav;
        }
        
        return null;
    }
}
