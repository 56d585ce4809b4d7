/*
 * A robot search state is a grid cell plus a facing direction smer. Its successors are made by
 * pridejPotomka, and its move cost grows with how far the robot must turn. equals and hashCode
 * look only at poziceRobota, so the search treats states in one cell as the same state whatever
 * their direction.
 */
package oblevik.pohybRobotaStavovyProstor;

import oblevik.abstractStavovyProstor.Stav;
import zennelix.pohybRobotaStavovyProstor.Bod;

import java.util.Objects;
import java.util.Random;

public class StavRobota extends Stav{    
    public static ProstrediRobota prostrediRobota;
    private static Random random = new Random();
    
    private Bod poziceRobota;
    private int smer;  /*směr pohledu 

                        4   3   2
                      
                       -1       1
                        
                       -4  -3  -2
                        */
                        

    
    public static StavRobota generuj()
    {
        // Picks any cell and a direction of ±1 to ±4; the cell is not checked for being free.
        return new StavRobota(random.nextInt(ProstrediRobota.velikostX), random.nextInt(ProstrediRobota.velikostY), (random.nextBoolean() ? 1 : -1) * (random.nextInt(4)+1));
    }
        
    public StavRobota(int x, int y, int smer){
        poziceRobota = new Bod(x, y);
        this.smer = smer;
        
        // Every construction, clones included, takes the next counter value.
        ID = id++;
    }
    
    public StavRobota pridejPotomka(int x, int y, int smer){
        // The clone gets its own poziceRobota from the constructor, so this state's position is
        // unchanged; its g keeps Stav's default until the caller sets it.
        StavRobota potomek = Klonuj(this);
        potomek.poziceRobota.x = x;
        potomek.poziceRobota.y = y;
        potomek.smer = smer;
        potomek.setRodicovskyStav(this);
        dalsiStavy.PridejStav(potomek);
        return potomek;
    }
    
    public double pocitejCenuPosunu(int kam){
        double cena;
        
        // Same direction costs 1, any other direction costs 1 + cena/2: 1 to -1 gives cena 4, cost
        // 3; 1 to 3 gives 2, cost 2; 4 to -1 gives 3 - 2, cost 1.5; 2 to -3 gives 1 + 2, cost 2.5.
        if(smer == kam)
           return 1;
        
        if(Math.abs(smer) == Math.abs(kam) && (Math.abs(smer) == 3 || Math.abs(smer) == 1))
           cena = 4;
        else if(Math.abs(smer) == 1){
            if(smer > 0)
                cena = Math.abs(kam) - getSmer();
            else
                cena = 5 - Math.abs(kam);
        }else if(getSmer() == -kam)
           cena = 2;
        else{
            cena = Math.abs(Math.abs(getSmer()) - Math.abs(kam));
            if(Math.signum(kam) != Math.signum(smer) && Math.abs(kam) != 1)
               cena += 2;
            
            if(Math.abs(getSmer()) == 4 && kam == -1)
                cena -= 2;
            if(Math.abs(getSmer()) == 2 && kam == -1)
                cena += 2;
        }
        
        return 1+cena*0.5;
    }
    
    public int getSmer() {
        return smer;
    }

    public void setSmer(int smer) {
        this.smer = smer;
    }
    
    public static StavRobota Klonuj(StavRobota stav){        
        return  new StavRobota(stav.poziceRobota.x, stav.poziceRobota.y, stav.smer);
    }
    
    public Bod getPoziceRobota() {
        return poziceRobota;
    }

    public void setPoziciRobota(Bod poziceRobota) {
        this.poziceRobota = poziceRobota;
    }

    @Override
    public boolean equals(Object o){
        return poziceRobota.equals(((StavRobota)o).poziceRobota);
    }
    
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 17 * hash + Objects.hashCode(poziceRobota);
        return hash;
    }

    @Override
    public String toString(){
        return poziceRobota.toString() + " | " + super.toString();
    }
}
