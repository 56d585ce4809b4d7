/*
 * Holds the robot's grid as an int array indexed [x][y], where 0 marks a free cell and 2 an
 * obstacle, and builds random grids by drawing obstacle shapes into it. generuj runs the private
 * drawing helpers in a fixed order on a fresh grid with one shared Random. Each helper draws two
 * or more shapes, and shapes may overlap. Grid size is taken from the static velikostX and
 * velikostY when an instance is created.
 */
package oblevik.pohybRobotaStavovyProstor;

import java.awt.Point;
import java.io.Serializable;
import java.util.Random;

public class ProstrediRobota implements Serializable {
    
    /**
     * Changing these affects only instances created later, since pole is sized in its field
     * initializer.
     */
    public static int velikostX = 57;
    public static int velikostY = 23;
    
    private int[][] pole = new int[velikostX][velikostY]; //prostredi_robota[x pozice][y pozice] <= 0 volna bunka
    //0 - volné políčko
    //2 - překážka
    
    public void setPozici(int x, int y, int hodnota){
        pole[x][y] = hodnota;
    }
    
    public int getHodnotu(int x, int y){
        return pole[x][y];
    }
    
    public boolean jeVolno(int x, int y){
        // Any value at or below 0 counts as free.
        return (pole[x][y] <= 0);
    }

    private static void generujUsecku(int[][] pole, Random random){
        // nextInt(1) is always 0, so exactly two segments are drawn.
        int pocetPrekazek = random.nextInt(1)+2;
        
        for (int i = 0; i < pocetPrekazek; i++) {
            Point start = new Point(random.nextInt(velikostX-1), random.nextInt((velikostY-1)));
            Point end = new Point(random.nextInt(velikostX-1), random.nextInt((velikostY-1)));
            
            int dx = end.x-start.x;
            int dy = end.y-start.y;
                    
            // Steps along the longer axis one cell at a time: (0,0) to (6,3) gives 6 steps, px 1
            // and py 0.5, and 7 rounded cells.
            float pocetKroku = Math.max(Math.abs(dx), Math.abs(dy));
            float px = dx / pocetKroku;
            float py = dy / pocetKroku;
            
            float x = start.x;
            float y = start.y;
            for(int k = 0; k <= pocetKroku; k++){
                pole[Math.round(x)][Math.round(y)] = 2;
                x += px;
                y += py;
            }
        
        }
    }
    
    private static void generujPolo(int[][] pole, Random random){
        int pocetPrekazek = random.nextInt(3)+2;
        
        for (int i = 0; i < pocetPrekazek; i++) {
            // With a 57 by 23 grid, start.x and a are at most 27 each, so end.x stays within 54;
            // start.y and b are at most 10 each, so end.y stays within 20.
            Point start = new Point(random.nextInt(velikostX - velikostX / 2 - 1), random.nextInt(velikostY - velikostY / 2 - 1));
            int a = random.nextInt(velikostX / 2);
            int b = random.nextInt(velikostY / 2);
            Point end = new Point(start.x + a, start.y + b);
            
            // The writes depend only on y, giving a vertical wall in column end.x.
            for (int x = start.x; x <= end.x; x++) 
                for (int y = start.y; y <= end.y; y++) 
                    pole[end.x][y] = 2;
        }
    }
    
    private static void generujPolo1(int[][] pole, Random random){
        int pocetPrekazek = random.nextInt(2)+2;
        
        for (int i = 0; i < pocetPrekazek; i++) {
            // Here start.x reaches at most 28 and start.y at most 11, so end stays within 55 and
            // 21.
            Point start = new Point(random.nextInt(velikostX - velikostX / 2), random.nextInt(velikostY - velikostY / 2));
            int a = random.nextInt(velikostX / 2);
            int b = random.nextInt(velikostY / 2);
            Point end = new Point(start.x + a, start.y + b);
            
            // Draws an L: runs along row start.y and column start.x that meet at start.
            for (int x = start.x; x <= end.x; x++) 
                pole[x][start.y] = 2;
            
            for (int y = start.y; y <= end.y; y++) 
                pole[start.x][y] = 2;
        }
    }
    
    private static void generujObdelnik(int[][] pole, Random random){
        int pocetPrekazek = random.nextInt(2)+2;
        
        for (int i = 0; i < pocetPrekazek; i++) {
            Point start = new Point(random.nextInt(velikostX - velikostX / 2), random.nextInt(velikostY - velikostY / 2));
            int a = random.nextInt(velikostX / 2);
            int b = random.nextInt(velikostY / 2);
            Point end = new Point(start.x + a, start.y + b);
            
            // All four sides are drawn; the inside stays free.
            for (int x = start.x; x <= end.x; x++) {
                pole[x][start.y] = 2;
                pole[x][end.y] = 2;
            }
            for (int y = start.y; y <= end.y; y++) {
                pole[start.x][y] = 2;
                pole[end.x][y] = 2;
            }
        }
    }
    
    private static void generujPoloObdelnik(int[][] pole, Random random){
        int pocetPrekazek = random.nextInt(1)+2;
        
        for (int i = 0; i < pocetPrekazek; i++) {
            Point start = new Point(random.nextInt(velikostX - 8), random.nextInt(velikostY - 8));
            int a = random.nextInt(5);
            int b = random.nextInt(3);
            Point end = new Point(start.x + a, start.y + b);
            
            // Only the top, bottom and start.x sides are drawn; the end.x side stays open.
            for (int x = start.x; x <= end.x; x++) {
                pole[x][start.y] = 2;
                pole[x][end.y] = 2;
            }
            for (int y = start.y; y <= end.y; y++) {
                pole[start.x][y] = 2;
            }
        }
    }
    
    private static void generujPoloObdelnik1(int[][] pole, Random random){
        int pocetPrekazek = random.nextInt(3)+2;
        
        for (int i = 0; i < pocetPrekazek; i++) {
            Point start = new Point(random.nextInt(velikostX - velikostX / 2 - 1), random.nextInt(velikostY - velikostY / 2 - 1));
            int a = random.nextInt(velikostX / 2);
            int b = random.nextInt(velikostY / 2);
            Point end = new Point(start.x + a, start.y + b);
            
            // Only the top, bottom and end.x sides are drawn; the start.x side stays open.
            for (int x = start.x; x <= end.x; x++) {
                pole[x][start.y] = 2;
                pole[x][end.y] = 2;
            }
            for (int y = start.y; y <= end.y; y++) {
                pole[end.x][y] = 2;
            }
        }
    }
    
    private static void generujPoloObdelnik2(int[][] pole, Random random){
        int pocetPrekazek = random.nextInt(1)+2;
        
        for (int i = 0; i < pocetPrekazek; i++) {
            Point start = new Point(random.nextInt(velikostX - 8), random.nextInt(velikostY - 8));
            // Width is 2 to 6 and height 5 to 7, so end.x is at most 54 and end.y at most 21.
            int a = random.nextInt(5)+2;
            int b = random.nextInt(3)+5;
            Point end = new Point(start.x + a, start.y + b);
            
            for (int x = start.x; x <= end.x; x++) 
                for (int y = start.y; y <= end.y; y++) {
                    // Only columns start.x and end.x are filled.
                    pole[start.x][y] = 2;
                    pole[end.x][y] = 2;
                }
        }
    }      
    
    public static ProstrediRobota generuj(){
        ProstrediRobota prostredi = new ProstrediRobota();
        Random random = new Random();
        
        generujUsecku(prostredi.pole, random);
        generujObdelnik(prostredi.pole, random);
        generujPolo(prostredi.pole, random);
        
        
        // With a 57 by 23 grid this branch runs (57 > 30) but the inner one does not, as neither
        // size exceeds 70.
        if(velikostX > 30 || velikostY > 30){
            
            generujPolo1(prostredi.pole, random);
            generujPoloObdelnik1(prostredi.pole, random);
            
            if(velikostX > 70 || velikostY > 70)
                generujPoloObdelnik2(prostredi.pole, random);
            
        }
        
        return prostredi;
    }

    public int[][] getPole() {
        return pole;
    }

    public void setPole(int[][] pole) {
        // Copies element by element into a new array of the current static size, so later edits to
        // the argument do not reach this grid.
        this.pole = new int[velikostX][velikostY];
        for (int i = 0; i < velikostX; i++) 
            for (int j = 0; j < velikostY; j++) 
                this.pole[i][j] = pole[i][j];
    }
    
    /**
     * Copies each column into the new instance's own array with System.arraycopy.
     */
    public static ProstrediRobota Klonuj(ProstrediRobota prostredi){
        ProstrediRobota novy = new ProstrediRobota();

        for (int i = 0; i < velikostX; i++) 
            System.arraycopy(prostredi.pole[i], 0, novy.pole[i], 0, velikostY);

        return  novy;
    }
    
    public void smaz(){
        // A fresh int array is all 0, so every cell becomes free.
        pole = new int[velikostX][velikostY];
    }
    
}
