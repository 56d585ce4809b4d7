/*
 * Holds a velikostX by velikostY grid of ints for the robot's surroundings, where 0 and -2 count
 * as free and the generators mark obstacle cells with 2. generuj fills a fresh grid by calling
 * several random shape generators, adding more shapes when a dimension exceeds 30 or 70. The
 * dimensions are static and shared, and the constructor, setPole, Klonuj and smaz all size or walk
 * the array by their current values.
 */
package zennelix.pohybRobotaStavovyProstor;

import java.awt.Point;
import java.io.Serializable;
import java.util.Random;

public class ProstrediRobota implements Serializable {
 private static final long serialVersionUID = 6529685098267757690L;
    
    /**
     * Changing these after a grid exists leaves that grid at its old size while setPole and Klonuj
     * loop over the new one.
     */
    public static int velikostX = 57, velikostY = 23;
    
    private int[][] pole;
    
    public ProstrediRobota() {
        pole = new int[velikostX][velikostY]; 
    }        
        
    public void setPozici(int x, int y, int hodnota) {
        pole[x][y] = hodnota;         
    }
    
    public int getPozici(int x, int y) {
        return pole[x][y];      
    }
    
    public boolean jeVolno(int x, int y) {
        // Any other value, including the obstacle mark 2, counts as blocked.
        return pole[x][y] == 0 || pole[x][y] == -2;
    }
       
    /**
     * random.nextInt(1) is always 0, so exactly two segments are drawn, with endpoints in 0 to
     * velikostX - 2 and 0 to velikostY - 2.
     */
    private static void generujUsecku(int[][] pole, Random random) {               
        int pocetPrekazek = (random.nextInt(1) + 2);
               
        for (int i = 0; i < pocetPrekazek; i++) {            
                        
            Point start = new Point(random.nextInt(velikostX - 1), random.nextInt(velikostY - 1));
            Point end = new Point(random.nextInt(velikostX - 1), random.nextInt(velikostY - 1));

            int dx = end.x - start.x;
            int dy = end.y - start.y;

            // Stepping along the longer axis moves at most one cell per axis per step: (0,0) to
            // (4,2) gives px 1, py 0.5 and marks (0,0), (1,1), (2,1), (3,2), (4,2), as Math.round
            // rounds halves up. If start equals end, px and py become NaN but only the start cell
            // is marked.
            float pocetKroku = Math.max(Math.abs(dx), Math.abs(dy));

            float px = dx / pocetKroku;
            float py = dy / pocetKroku;

            float x = start.x;
            float y = start.y;

            // Marks pocetKroku + 1 cells, from the start cell to the end cell.
            for (int k = 0; k <= pocetKroku; k++) {
                pole[Math.round(x)][Math.round(y)] = 2;
                x += px;
                y += py;
            }
        }              
    }
    
    /**
     * Draws two to four obstacles; only column end.x is written, so each is a vertical line from
     * start.y to end.y, written again for every x. With 57 by 23, start.x is 0 to 27 and end.x at
     * most 54.
     */
    private static void generujPolo(int[][] pole, Random random) {            
        int pocetPrekazek = (random.nextInt(3) + 2);
        
        for (int i = 0; i < pocetPrekazek; i++) {       
            Point start = new Point(random.nextInt(velikostX - (velikostX / 2) - 1), random.nextInt(velikostY - (velikostY / 2) - 1));
                
            int a = random.nextInt(velikostX / 2);
            int b = random.nextInt(velikostY / 2);
            Point end = new Point(start.x + a, start.y + b);
            
            for (int x = start.x; x <= end.x; x++) 
                for (int y = start.y; y <= end.y; y++) 
                    pole[end.x][y] = 2;                        
        }
    }
    
    /**
     * Draws two or three L shapes, a run along row start.y and one along column start.x meeting at
     * start; for 57 by 23, end.x stays at most 55 and end.y at most 21.
     */
    private static void generujPolo1(int[][] pole, Random random) {            
        int pocetPrekazek = (random.nextInt(2) + 2);
        
        for (int i = 0; i < pocetPrekazek; i++) {    
           
            Point start = new Point(random.nextInt(velikostX - (velikostX / 2)), random.nextInt(velikostY - (velikostY / 2)));
                
            int a = random.nextInt(velikostX / 2);
            int b = random.nextInt(velikostY / 2);
            Point end = new Point(start.x + a, start.y + b);
            
            for (int x = start.x; x <= end.x; x++) pole[x][start.y] = 2;
            
            for (int y = start.y; y <= end.y; y++) pole[start.x][y] = 2;
        }
    }
    
    /**
     * Draws two or three rectangle outlines with the same start and size ranges as generujPolo1.
     */
    private static void generujObdelnik(int[][] pole, Random random) {            
        int pocetPrekazek = (random.nextInt(2) + 2);
        
        for (int i = 0; i < pocetPrekazek; i++) {    
           
            Point start = new Point(random.nextInt(velikostX - (velikostX / 2)), random.nextInt(velikostY - (velikostY / 2)));
                
            int a = random.nextInt(velikostX / 2);
            int b = random.nextInt(velikostY / 2);
            Point end = new Point(start.x + a, start.y + b);
            
            for (int x = start.x; x <= end.x; x++)
            {
                pole[x][start.y] = 2;
                pole[x][end.y] = 2;
            }
            
            for (int y = start.y; y <= end.y; y++)
            {
                pole[start.x][y] = 2;
                pole[end.x][y] = 2;
            }
        }
    }
    
    /**
     * Draws two to four outlines with top, bottom and the end.x side, leaving the start.x side
     * open apart from its corners.
     */
    private static void generujPoloObdelnik1(int[][] pole, Random random) {            
        int pocetPrekazek = (random.nextInt(3) + 2);
        
        for (int i = 0; i < pocetPrekazek; i++) {           
            Point start = new Point(random.nextInt(velikostX - (velikostX / 2) - 1), random.nextInt(velikostY - (velikostY / 2) - 1));
                
            int a = random.nextInt(velikostX / 2);
            int b = random.nextInt(velikostY / 2);
            Point end = new Point(start.x + a, start.y + b);
            
            for (int x = start.x; x <= end.x; x++)
            {
                pole[x][start.y] = 2;
                pole[x][end.y] = 2;
            }
            
            for (int y = start.y; y <= end.y; y++)
                pole[end.x][y] = 2;
        }
    }
    
    /**
     * Always two obstacles: vertical walls at start.x and end.x, 2 to 6 columns apart and 5 to 7
     * rows long. Needs both dimensions above 8, or nextInt gets a non-positive bound and throws.
     */
    private static void generujPoloObdelnik2(int[][] pole, Random random) {            
        int pocetPrekazek = (random.nextInt(1) + 2);
        
        for (int i = 0; i < pocetPrekazek; i++) {    
           
            Point start = new Point(random.nextInt(velikostX - 8), random.nextInt(velikostY - 8));
                
            int a = random.nextInt(5) + 2;
            int b = random.nextInt(3) + 5;
            Point end = new Point(start.x + a, start.y + b);
            
            for (int x = start.x; x <= end.x; x++)
            {                
                
                for (int y = start.y; y <= end.y; y++)
                {                    
                    pole[start.x][y] = 2;
                    pole[end.x][y] = 2;
                }
            }
            
            
        }
    }
    
    
    /**
     * With the default 57 by 23 the first extra group runs because 57 exceeds 30, while
     * generujPoloObdelnik2 does not.
     */
    public static ProstrediRobota generuj() {
        ProstrediRobota prostredi = new ProstrediRobota();
            
        Random random = new Random();
               
        generujUsecku(prostredi.pole, random);
        generujObdelnik(prostredi.pole, random);
        generujPolo(prostredi.pole, random);
        
        if (ProstrediRobota.velikostX > 30 || ProstrediRobota.velikostY > 30) {
            generujPolo1(prostredi.pole, random);
            generujPoloObdelnik1(prostredi.pole, random);
            if (ProstrediRobota.velikostX > 70 || ProstrediRobota.velikostY > 70)
                generujPoloObdelnik2(prostredi.pole, random);
        }   
        
        return prostredi;
    }

    /**
     * Returns the live array, so writes through it change this grid.
     */
    public int[][] getPole() {
        return pole;
    }

    /**
     * Copies cell values, so the grid and the argument can be changed independently.
     */
    public void setPole(int[][] pole) {
        // The argument must be at least velikostX by velikostY, or the copy throws
        // ArrayIndexOutOfBoundsException.
        this.pole = new int[velikostX][velikostY];
        
        for (int i = 0 ; i < velikostX ; i++ ) {
            for (int j = 0 ; j < velikostY ; j++ ) {
                this.pole[i][j] = pole[i][j];
            }
        }
    }
    
    
     public static ProstrediRobota Klonuj(ProstrediRobota prostredi) {
        ProstrediRobota novy = new ProstrediRobota();
        
        // Copying row by row gives the clone its own rows, so later edits to either grid stay
        // separate.
        for (int i = 0 ; i < velikostX ; i++ ) {
                System.arraycopy(prostredi.pole[i], 0, novy.pole[i], 0, velikostY);
        }
        
        return novy;
    }  
     
     /**
      * Replaces the array with a fresh one of all 0, that is all free; arrays already obtained
      * from getPole keep their contents.
      */
     public void smaz() {
         this.pole = new int[velikostX][velikostY];
     }
}
