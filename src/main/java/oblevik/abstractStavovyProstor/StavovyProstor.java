/*
 * Runs a best-first search: each round takes the lowest g + h state from open, moves it to closed
 * and expands it, until a goal state is selected. Subclasses supply the hooks: Expanduj fills
 * successors and their g, VyhodnocujF sets h, and JeCilovyStav tests for the goal. The static
 * typVysledku, shared by all instances, chooses whether a success returns the path, the closed
 * list or the open list.
 */
package oblevik.abstractStavovyProstor;

import java.util.ArrayList;

public abstract class StavovyProstor {
    protected Stav cilovyStav;
    protected ListStavu open;
    protected ListStavu closed;

    private static int typVysledku = 0;

    protected int pocetPravidel;
    protected int pocetKroku;
    protected int pocetMetod;
    
    public static void SetTypVysledku(int typVysledku){
        StavovyProstor.typVysledku = typVysledku;
    }
    
    public Stav getCilovyStav() {
        return cilovyStav;
    }

    public void setCilovyStav(Stav cilovyStav) {
        this.cilovyStav = cilovyStav;
    }

    public ListStavu getClosed() {
        return closed;
    }

    public void setClosed(ListStavu closed) {
        this.closed = closed;
    }

    public ListStavu getOpen() {
        return open;
    }

    public void setOpen(ListStavu open) {
        this.open = open;
    }
    
    public int getPocetKroku() {
        return pocetKroku;
    }

    public void setPocetKroku(int pocetKroku) {
        this.pocetKroku = pocetKroku;
    }

    public int getPocetPravidel() {
        return pocetPravidel;
    }

    public void setPocetPravidel(int pocetPravidel) {
        this.pocetPravidel = pocetPravidel;
    }
    
    public int getPocetMetod() {
        return pocetMetod;
    }
    
    //Metoda prohledá stavový prostor a vrátí výsledek podle typVysledku
    public ListStavu Algoritmus(Stav pocatecnyStav, int metoda){
        // New open and closed lists replace any left from an earlier run.
        pocetKroku = 0;
        open = new ListStavu();
        closed = new ListStavu();
        ListStavu reseni = new ListStavu();
        boolean nalezeno = false;
        
        // Only g is set for the start; its h is not computed here.
        pocatecnyStav.setG(0);
        open.PridejStav(pocatecnyStav);                  //inicializace: Pridej NoveStavy do open listu
        
        Stav aktualniStav = null;
        
        do{
            // All states tied at the lowest f are taken so that a goal among them wins; otherwise
            // the first in list order is used. The loop condition keeps open non-empty at this
            // point.
            ArrayList<Stav> minStavy = open.GetMinStavy();          //1.1 - vyber X z open listu
            
            for (int i = 0; i < minStavy.size(); i++) {
                if(JeCilovyStav(minStavy.get(i))){
                    aktualniStav = minStavy.get(i);
                    nalezeno = true;
                    break;
                }    
            }

            if(!nalezeno)
                aktualniStav = minStavy.get(0);
 
            closed.PridejStav(aktualniStav);                                //1.2 - pridej X do closed listu
            open.OdeberStav(aktualniStav);                                         //1.2 - odeber X z open listu

            if(JeCilovyStav(aktualniStav)){                                    //2 - pokud je X cílovým stavem
                // Prepending each parent yields the path in start-to-goal order.
                while(aktualniStav != null){
                    reseni.PridejStavNaZacatku(aktualniStav);
                    aktualniStav = aktualniStav.getRodicovskyStav();
                }
                
                // Counts moves, not states: a three-state path gives 2.
                pocetKroku = reseni.GetPocetStavu()-1;

                switch (typVysledku) {
                    case 1:
                        return closed;
                    case 2:
                        return open;
                    default:
                        return reseni;
                }
            }
            
            // Expanduj must set each successor's g, because the comparisons below rely on it.
            Expanduj(aktualniStav);
                     
            for (int j = 0; j < aktualniStav.getDalsiStavy().GetPocetStavu(); j++) {
                Stav dalsiStav = aktualniStav.getDalsiStavy().GetStavNa(j);
                // h is set before insertion so that f is valid when open is next scanned.
                VyhodnocujF(dalsiStav, metoda);
                
                //4.1 - test zda NoveStav je v open nebo v closed listu
                if(open.JeV(dalsiStav) || closed.JeV(dalsiStav)){
                                                      
                    //4.2 - pokud je takovy AktualizujStav najdi v list
                    Stav existujiciVOpen = open.GetStav(dalsiStav);
                    // A matching state (by equals) in open with a higher g is replaced by the
                    // successor, which carries the cheaper parent link; otherwise the successor is
                    // dropped.
                    if(existujiciVOpen != null && existujiciVOpen.getG() > dalsiStav.getG()){
                        open.OdeberStav(existujiciVOpen);
                        minStavy.remove(existujiciVOpen);                        
                        open.PridejStav(dalsiStav);
                    }

                    Stav existujiciVClosed = closed.GetStav(dalsiStav);
                    // A closed match reached more cheaply leaves closed and the successor is
                    // reopened, so its own successors are expanded again with the lower g.
                    if(existujiciVClosed  != null && existujiciVClosed.getG() > dalsiStav.getG()){
                        closed.OdeberStav(existujiciVClosed);
                        open.PridejStav(dalsiStav);
                    }
                }else                                  
                    open.PridejStav(dalsiStav);                                 //4.3 - jinak pridej NoveStavy do open
                                
            }                                       
        }while(!open.JePrazdny());

        // Open emptied without a goal being selected.
        return null;
    }
    
    public abstract boolean JeCilovyStav(Stav stav);
    public abstract void Expanduj(Stav stav);
    public abstract void VyhodnocujF(Stav stav, int metoda);
}
