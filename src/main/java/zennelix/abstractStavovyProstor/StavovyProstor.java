/*
 * Runs a best-first search in which subclasses supply the goal test, the h estimate and the
 * successor generation. Algoritmus moves every open state tied for lowest f into closed, tests it
 * for the goal and expands it. Each successor goes into open unless an equal state is already
 * held, in which case a cheaper g replaces or reopens the held one. On reaching the goal it
 * rebuilds the path through parent links and returns a list chosen by the static typVysledku, or
 * null when open runs empty.
 */
package zennelix.abstractStavovyProstor;

import java.util.ArrayList;

public abstract class StavovyProstor {
    
    /**
     * Static, so one setting applies to every instance: 1 returns closed, 2 returns open, any
     * other value returns the path.
     */
    protected static int typVysledku = 0;
    protected Stav cilovyStav;
    
    protected ListStavu open;
    protected ListStavu closed;
    
    /**
     * Set to the number of moves on the found path, which is the count of path states minus one.
     */
    protected int pocetKroku;
    // proměnná pro určení počtu různých metod výpočtu ceny 
    protected int pocetMetod;
       
    public static void SetTypVysledku(int typVysledku) {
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

    public int getPocetMetod() {
        return pocetMetod;
    }
    
    public ListStavu Algoritmus(Stav pocatecnyStav, int metoda) {
   
        pocetKroku = 0;
        open = new ListStavu();
        closed = new ListStavu();

        ListStavu reseni = new ListStavu();

        // The start state gets g 0, so its f equals its h alone.
        pocatecnyStav.setG(0);

        open.PridejStav(pocatecnyStav);

        VyhodnocujF(pocatecnyStav, metoda);

        Stav aktualniStav = null;
        do {                      

            // minStavy is a separate list, so successors added to open during this pass wait for
            // the next call.
            ArrayList<Stav> minStavy = open.GetMinStavy();

            for(int i = 0 ; i < minStavy.size() ; i++ ) {

                aktualniStav = minStavy.get(i);
                // uložíme nalezený stav do listu closed a odstraníme ho z open
                closed.PridejStav(aktualniStav);
                open.OdeberStav(aktualniStav);

                // The goal is tested when a state leaves open, not when it is generated.
                if (JeCilovyStav(aktualniStav)) {
                    while (aktualniStav != null) {
                        reseni.PridejStavNaZacatku(aktualniStav);
                        aktualniStav = aktualniStav.getRodicovskyStav();
                    }
                    // For a path start, a, goal the list holds 3 states and the count is 2.
                    pocetKroku = reseni.GetPocetStavu() - 1;

                    switch (typVysledku) {
                        case 1: return closed;
                        case 2: return open;
                        default: return reseni;
                    }
                }

                Expanduj(aktualniStav); 

                // Expanduj has just filled the successor list of aktualniStav, which this loop
                // reads.
                for (int j = 0; j < aktualniStav.getDalsiStavy().GetPocetStavu(); j++) {
                    Stav dalsiStav = aktualniStav.getDalsiStavy().GetStavNa(j);  

                    VyhodnocujF(dalsiStav, metoda);

                    if (!(open.JeV(dalsiStav) || closed.JeV(dalsiStav))) {
                        open.PridejStav(dalsiStav);
                    } else {
                        // GetStav returns the held instance, so its g is compared with the fresh
                        // successor's g.
                        Stav existujiciVOpen = open.GetStav(dalsiStav);
                        if (existujiciVOpen != null && (existujiciVOpen.getG() > dalsiStav.getG())) {
                            // nahradime existujiciVOpen levnejsim dalsiStav
                            open.OdeberStav(existujiciVOpen);
                            // nahrazeny stav uz nesmi byt zpracovan z aktualniho seznamu minim
                            minStavy.remove(existujiciVOpen);
                            open.PridejStav(dalsiStav);
                        }
                        Stav existujiciVClosed = closed.GetStav(dalsiStav);
                        // A closed state reached more cheaply is taken out of closed and its
                        // cheaper replacement goes to open, so that cell can be expanded again.
                        if (existujiciVClosed != null && (existujiciVClosed.getG() > dalsiStav.getG())) {
                            // odebereme existujiciVClosed z closed a do open dame levnejsi dalsiStav
                            closed.OdeberStav(existujiciVClosed);
                            open.PridejStav(dalsiStav);
                        }
                    }
                }
            }

        } while (!open.JePrazdny());
        
        // Reached only when open runs empty without a goal state.
        return null;
    }

    public abstract boolean JeCilovyStav(Stav stav);
    public abstract void VyhodnocujF(Stav stav, int metoda);
    public abstract void Expanduj(Stav stav);
    
}
