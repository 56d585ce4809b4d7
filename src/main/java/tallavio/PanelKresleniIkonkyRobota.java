package tallavio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

/**
 * Panel k výběru ikonky robota
 * 
 */

@SuppressWarnings("serial")
public class PanelKresleniIkonkyRobota extends JPanel {
    /** index zvolene ikonky robota v seznamu */
    public static int aktualniIndex = 0;
    /** velikost ikonky */
    private static int ikonaVelikost = 35;
    /** pocet radku ikonek */
    private static int pocetRadku = 6;
    /** urcuje velikost mezery mezi ikonkami */
    private static int mezeraMezi = 5;
    /** index zvoleneho robota v dialogu (teprve se muze nastavit jako aktualni) */
    private static int tempIndex;
    /** seznam obrázků ikonek robota */
    public static List<DruhIkonky> ikony = new ArrayList<DruhIkonky>();
    /** obrázky otočených ikonek robota */
    private static List<DruhIkonky> otocky = new ArrayList<DruhIkonky>();
    /** barva pro zvýrazneni ikonky */
    private Color barvaAktualni;
    /** barva pro normalni ikonky */
    private Color barvaNormalni;
    
    /**
     * Konstruktor.
     */
    public PanelKresleniIkonkyRobota() {
        initComponents();
        barvaAktualni = Color.white;
        barvaNormalni = Color.black;
        this.setBackground(Color.LIGHT_GRAY);
        // The dialog starts with the committed icon highlighted; clicks change only tempIndex
        // until nastavAktualni.
        tempIndex = aktualniIndex;
    }
    
    /**
     * <p>
     * Typ JPanelu.getPreferredSize().
     * </p>
     * 
     * <p>
     * -nastavuje velikost podle dané velikosti ikonek a dané mezery.
     * </p>
     */
    public Dimension getPreferredSize() {
        // Width is one icon plus gap per column of pocetRadku icons, a partly filled one included.
        return new Dimension(((ikony.size()+pocetRadku-1)/pocetRadku)*(ikonaVelikost+mezeraMezi),pocetRadku*ikonaVelikost);
    }
    
    /**
     * <p>
     * Typ JPanelu.paint(Graphics g).
     * Vykresli mozne ikonky do mrizky.
     * </p>
     * @param g: Graphics objekt
     */
    public void paint(Graphics g){
        super.paint(g);
        for(int i=0; i<ikony.size(); i++)
            vykresliIkonkuNastaveni(g,i,barvaNormalni);
        // The highlight is drawn last so its border covers the normal one.
        vykresliIkonkuNastaveni(g,tempIndex,barvaAktualni);
    }
    
    /** - nastavi danou ikonku jako aktualni*/
    public static void nastavAktualni(){aktualniIndex = tempIndex; 
    									// The drawing panel is given the icon only after it is
    									// committed.
    									PanelKresleni.setIkonkaRobota(aktualniIndex);}
        
    /**
     * <p>
     * Vykresli dane ikonka robota do mrizky.
     * </p>
     * @param g: Graphics objekt
     * @param i: index ikonky v mrizce
     * @param barva: barva okraje ikonky
     */
    private void vykresliIkonkuNastaveni(Graphics g, int i, Color barva) {
        DruhIkonky druh = ikony.get(i);
        // Icons fill a column of pocetRadku before moving right, e.g. index 8 gives column 1, row
        // 2, drawn at (40, 80).
        int sl = i/pocetRadku;
        int ra = i%pocetRadku;
        int x = (sl)*ikonaVelikost+sl*mezeraMezi; // souradnice pro vykresleni
        int y = ra*ikonaVelikost+ra*mezeraMezi;
        PanelKresleniIkonky.vykresliIkonkuPrekazky(g, druh, x, y, ikonaVelikost, barva, mezeraMezi);
    }
    
    /** - vykresli ikonku robota natocenou podle daneho smeru */
    public static void vykresliIkonkuRobota(Graphics g, int i, int smer, int x, int y, int velikost, Color barva, int mezeraMezi){   
        DruhIkonky ikona;
        // otocky holds seven turned images per icon in ikony order: offsets 0..6 are 90, 180, 270,
        // 45, 135, 225 and 315 degrees. So smer=1 gives 90, smer=-3 gives 180, smer=2 gives 45, and
        // any other smer draws the unturned icon.
        switch(smer){
        case 1:
            ikona = otocky.get((i)*7);
            break;
        case 2:
            ikona = otocky.get((i)*7+3);
            break;
        case -1:
            ikona = otocky.get((i)*7+2);
            break;
        case -2:
            ikona = otocky.get((i)*7+4);
            break;
        case -3:
            ikona = otocky.get((i)*7+1);
            break;
        case 4:
            ikona = otocky.get((i)*7+6);
            break;
        case -4:
            ikona = otocky.get((i)*7+5);
            break;
        default:
            ikona = ikony.get(i);
        }
        PanelKresleniIkonky.vykresliIkonkuPrekazky(g, ikona, x, y, velikost, barva, mezeraMezi);
    }
    
    /**
     * <p>
     * - otoci obrazek robota o dany uhel
     * </p> 
     * @param uhel
     * @param puvodni
     * @return otoceny obrazek
     */
    private static BufferedImage otocObrazek(double uhel, BufferedImage puvodni ){
        // The result is always square, using the smaller side, so a non-square source is cropped.
        int velikost = Math.min(puvodni.getWidth(),puvodni.getHeight());
        BufferedImage novy = new BufferedImage(velikost,velikost, puvodni.getType());
        // 90, 180 and 270 copy pixels, turning the square clockwise in place, e.g. 90 sends (0,0)
        // to (velikost-1, 0). Other angles are drawn below turned clockwise about the centre, in
        // radians.
        for(int y=0; y<velikost; y++)
            for(int x=0; x<velikost; x++){
                if(uhel==90.){
                    novy.setRGB(velikost-1-y, x, puvodni.getRGB(x, y));
                }
                else if(uhel ==180.){
                    novy.setRGB(velikost-1-x, velikost-1-y, puvodni.getRGB(x, y));
                }
                else if(uhel==270.){
                    novy.setRGB(y, velikost-1-x, puvodni.getRGB(x, y));
                }
            }
        if(uhel%90!=0){
            Graphics2D g = novy.createGraphics();
            g.rotate(uhel*3.14/180, velikost/2.0, velikost/2.0);
            g.drawImage(puvodni, 0, 0, null);
            g.dispose();
        }
        return novy;
    }
    
    /**
     * <p>- inicializace ikon robota
     * </p> 
     */
    public static void inicializaceIkonek(){
       // This order fixes the indices read in vykresliIkonkuRobota. Each robot must add seven
       // turned images in the same angle order, and this must run before any painting.
       ikony.add(new DruhIkonky("/images/roboty/robot.png", false));
       ikony.add(new DruhIkonky("/images/roboty/robot_2.png", false));
       otocky.add(new DruhIkonky(otocObrazek(90.,ikony.get(0).getObrazek())));
       otocky.add(new DruhIkonky(otocObrazek(180.,ikony.get(0).getObrazek())));
       otocky.add(new DruhIkonky(otocObrazek(270.,ikony.get(0).getObrazek())));
       otocky.add(new DruhIkonky("/images/roboty/robot_45.png", false));
       otocky.add(new DruhIkonky("/images/roboty/robot_135.png", false));
       otocky.add(new DruhIkonky("/images/roboty/robot_225.png", false));
       otocky.add(new DruhIkonky("/images/roboty/robot_315.png", false));
       otocky.add(new DruhIkonky(otocObrazek(90,ikony.get(1).getObrazek())));
       otocky.add(new DruhIkonky(otocObrazek(180,ikony.get(1).getObrazek())));
       otocky.add(new DruhIkonky(otocObrazek(270,ikony.get(1).getObrazek())));	
       otocky.add(new DruhIkonky(otocObrazek(45,ikony.get(1).getObrazek())));
       otocky.add(new DruhIkonky(otocObrazek(135,ikony.get(1).getObrazek())));
       otocky.add(new DruhIkonky(otocObrazek(225,ikony.get(1).getObrazek())));
       otocky.add(new DruhIkonky(otocObrazek(315,ikony.get(1).getObrazek())));
    }
    
    
    /** Inicializace komponent panelu, volana z konstruktoru.
     */
    private void initComponents() {

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }

   
    private void formMousePressed(MouseEvent evt) {
      // Clicks map column-major in 40 px cells, e.g. a click at (85, 50) gives 2*6+1 = 13.
      int novy = evt.getX()/(ikonaVelikost+mezeraMezi)*pocetRadku+evt.getY()/(ikonaVelikost+mezeraMezi);
      // A click past the last icon leaves the selection unchanged.
      if(novy<ikony.size()){
          Graphics g = getGraphics();
          // The old frame is repainted black before the new one is drawn white, so exactly one
          // icon stays highlighted.
          vykresliIkonkuNastaveni(g, tempIndex, barvaNormalni);
          tempIndex = novy;
          vykresliIkonkuNastaveni(g,tempIndex,barvaAktualni);
          g.dispose();
      }
    }

}
