package tallavio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

/**
 * Palette of obstacle icons. A position in the static list ikony is the value stored in map cells,
 * so all panels share it.
 */
public class PanelKresleniIkonky extends JPanel {

    /**
     * vektor ikon - poskytuje vyuziti prekazek
     */
    public static List<DruhIkonky> ikony;
    /* ikonka aktualne zvolene prekazky */
    public static DruhIkonky Aktualni;
    /* index aktualni ikonky - poskytuje pouziti */
    public static int aktualniIndex;
    /* delka steny jedne ikonky*/
    private static int ikonaVelikost;
    /* pocet radku v danem panelu */
    private static int pocetRadku;
    /* mezera mezi ikonkami v panelu pro vyber ikonky */
    private static int mezeraMezi;
    /* barva aktualni ikonky */
    private Color barvaAktualni;
    /* barva ostatnich ikonek */
    private Color barvaNormalni;
    /* docasny index zvolene ikonky */
    private int tempIndex;

    static {
        ikony = new ArrayList<DruhIkonky>();
        Aktualni = null;
        // Once inicializaceIkonek has run, index 2 is the block image.
        aktualniIndex = 2;
        ikonaVelikost = 35;
        pocetRadku = 6;
        mezeraMezi = 5;
    }

    public PanelKresleniIkonky() {
        initComponents();
        barvaAktualni = Color.red;
        barvaNormalni = Color.black;
        this.setBackground(Color.white);
        // Pending selection. It becomes aktualniIndex only through nastavitAktualni.
        tempIndex = aktualniIndex;

    }

    @Override
    public Dimension getPreferredSize() {
        // Each column is the icon size plus the gap wide. Columns are rounded up: 13 icons over 6
        // rows give 3 columns, 120 px, and the 6 rows with their gaps 240 px.
        return new Dimension((ikony.size() + pocetRadku - 1) / pocetRadku * (ikonaVelikost + mezeraMezi), pocetRadku*(ikonaVelikost + mezeraMezi));
    }

    /**
     * vykresleni konkretni ikony
     *
     * @param g
     * @param i index ikonky
     * @param barva barva okraje vybrane ikony
     */
    private void vykresliIkonkuNastaveni(Graphics g, int i, Color barva) {
        DruhIkonky druh;
        int sl;
        int ra;
        int x;
        int y;
        druh = ikony.get(i);
        // Icons fill columns top to bottom. Index 8 is column 1, row 2, at (40, 80).
        sl = i / pocetRadku;
        ra = i % pocetRadku;
        x = sl * ikonaVelikost + sl * mezeraMezi;
        y = ra * ikonaVelikost + ra * mezeraMezi;
        vykresliIkonkuPrekazky(g, druh, x, y, ikonaVelikost, barva, mezeraMezi);
    }

    /**
     * vykresleni jedne ikonky s okrajem
     *
     * @param g
     * @param druh ikonka k vykresleni
     * @param x levy us
     * @param y horni us
     * @param velikost sirka a vyska
     * @param barvaOkraje barva okraje
     * @param mezera sirka ohraniceni
     */
    public static void vykresliIkonkuPrekazky(Graphics g, DruhIkonky druh, int x, int y, int velikost, Color barvaOkraje, int mezera) {
        g.setColor(barvaOkraje);
        g.fill3DRect(x, y, velikost, velikost, true);

        if (druh.getObrazek() == null) {
            g.setColor(druh.getBarvaVyplne());
            // Colour icons are inset 2 px so the border stays visible. Sizes below 4 give a
            // negative fill.
            g.fillRect(x + 2, y + 2, velikost - 4, velikost - 4);
        } else {
            // Images are stretched over the whole square and cover the border.
            g.drawImage(druh.getObrazek(), x, y, velikost, velikost, null);
        }
    }

    /**
     * pridani nove ikony
     *
     * @param cesta
     */
    public void pridejPrekazku(String cesta) {
        // New icons are appended so indices already stored in maps keep their meaning.
        ikony.add(new DruhIkonky(cesta, true));
        this.repaint();
    }

    /**
     * nastaveni aktualni ikony
     */
    public void nastavitAktualni() {
        aktualniIndex = tempIndex;
        // Requires tempIndex to be below ikony.size().
        Aktualni = PanelKresleniIkonky.ikony.get(tempIndex);
    }

    /**
     * inicializace panelu pro vyber ikon
     */
    public static void inicializaceIkonek() {
        // Order is significant: index 0 must be the goal icon, and each later index becomes a map
        // cell value.
        ikony.add(new DruhIkonky("/images/target.png", false));
        ikony.add(new DruhIkonky("/images/prekazky/flower.png", false));
        ikony.add(new DruhIkonky("/images/prekazky/block.png", false));
        ikony.add(new DruhIkonky("/images/prekazky/tree.png", false));
        ikony.add(new DruhIkonky("/images/prekazky/library.png", false));
        ikony.add(new DruhIkonky("/images/prekazky/display.png", false));
        ikony.add(new DruhIkonky("/images/prekazky/radio.png", false));
        ikony.add(new DruhIkonky("/images/prekazky/gift.png", false));

        ikony.add(new DruhIkonky(Color.yellow));
        ikony.add(new DruhIkonky(Color.black));
        ikony.add(new DruhIkonky(Color.blue));
        ikony.add(new DruhIkonky(Color.green));
        ikony.add(new DruhIkonky(Color.cyan));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        addMouseListener(new MouseAdapter() {
            @Override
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

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        //vykresleni ikon krome ikony cile
        for (int i = 1; i < ikony.size(); ++i) {
            vykresliIkonkuNastaveni(g, i, barvaNormalni);
        }
        //vykresleni zvolene ikony
        vykresliIkonkuNastaveni(g, tempIndex, barvaAktualni);
    }

    private void formMousePressed(MouseEvent evt) {
        // Inverse of the column layout with a 40 px pitch. Point (85, 50) is column 2, row 1,
        // giving 2*6+1 = 13. With 13 icons that index is ignored, and so is 0, the hidden goal
        // icon. A click in a gap counts as the icon before it.
        int novy = evt.getX() / (ikonaVelikost + mezeraMezi) * pocetRadku + evt.getY() / (ikonaVelikost + mezeraMezi);

        if (novy > 0 && novy < ikony.size()) {
            // Redraws only the two affected icons directly instead of repainting the whole panel.
            Graphics g = this.getGraphics();
            vykresliIkonkuNastaveni(g, tempIndex, barvaNormalni);
            tempIndex = novy;
            vykresliIkonkuNastaveni(g, tempIndex, barvaAktualni);
            g.dispose();
        }
    }
}
