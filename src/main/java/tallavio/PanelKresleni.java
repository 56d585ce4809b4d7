/*
 * Draws the robot's grid map on a Swing panel and lets the user edit it with the mouse: placing
 * the start and goal, stepping the robot one cell at a time, dragging to paint obstacles, and
 * removing obstacles or stepping back. The live map is the static StavRobota.prostrediRobota.
 * Obstacle edits are also written to zacatecniProstredi, the copy that setZacatekACil restores the
 * map from. paintComponent draws the background, cells, robot, goal, grid lines and, after
 * setReseni, the solution paths. Painting and clicks read aktualni and cilovy, so setZacatekACil
 * must run before the first paint. reSetVelikost sizes the drawing, and setPocetMetod fills the
 * colours that solution drawing needs.
 */
package tallavio;

import zennelix.abstractStavovyProstor.ListStavu;
import zennelix.pohybRobotaStavovyProstor.Bod;
import zennelix.pohybRobotaStavovyProstor.ProstrediRobota;
import zennelix.pohybRobotaStavovyProstor.StavRobota;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PanelKresleni extends JPanel {

    /**
     * Zero, used both as the drawing offset and as the empty-cell value written into the maps.
     */
    private static int nula = 0;
    /* velikost pole pro posun pri kresleni v pixelech */
    public static int velikostPole = 20;
    /**
     * One cursor per editing mode, indexed by nastaveni: 0 start, 1 goal, 2 step, 3 add obstacle,
     * 4 remove obstacle.
     */
    Cursor[] kurzory;
    /* aktualni stav robota */
    private StavRobota aktualni;
    /* pocatecni stav robota */
    private StavRobota zacatecni;
    /* cilovy stav */
    private StavRobota cilovy;
    /* pocatecni stav prostredi */
    private ProstrediRobota zacatecniProstredi;
    /**
     * Solution lists; entry j is drawn in barvaReseni[j], and null entries are skipped. A null
     * array means there is nothing to draw.
     */
    private ListStavu[] reseni;
    /* barvy zobrazenych reseni */
    public static Color[] barvaReseni;
    /* pruhledna barva */
    private Color barvaTransparent = new Color(255, 0, 0, 0);
    /* index ikonky robota */
    private static int ikonkaRobota;
    /* aktivni nastaveni */
    private int nastaveni;
    /* sirka a delka vykreslovaci plochy robota */
    private int delka, vyska;
    /**
     * Pause in milliseconds between solution cells when the solution drawing is animated.
     */
    private int rychlost;

    /* druh ikonky stopy robota */
    private DruhIkonky ikonaStopa;
    /* barva okraje ikonek */
    private Color barvaOkraje;
    /* prechozi pozice robota */
    private ArrayList<Bod> predchoziPozice;
    /* aktualne zobrazeny obrazek pozadi */
    BufferedImage aktualniPozadi;
    /* obrazek pozadi po nalezeni reseni */
    BufferedImage pozadiPoReseni;
    /* vychozi obrazek pozadi */
    BufferedImage vychoziPozadi;

    public PanelKresleni() {
        initComponents();
        barvaOkraje = Color.black;
        ikonkaRobota = 0;
        ikonaStopa = new DruhIkonky("/images/roboty/step_robot.png", false);
        rychlost = 50;

        // An IOException is only logged, which leaves aktualniPozadi unset.
        try {
            vychoziPozadi = ImageIO.read(this.getClass().getResource("/images/background.png"));
            pozadiPoReseni = ImageIO.read(this.getClass().getResource("/images/backgroundAfter.png"));
            aktualniPozadi = vychoziPozadi;
        } catch (IOException ex) {
            Logger.getLogger(PanelKresleni.class.getName()).log(Level.SEVERE, null, ex);
        }
        inicializace();
        // Replaces the GroupLayout installed by initComponents.
        this.setLayout(null);
        // Stack of earlier robot positions; mode 4 pops it to step back.
        predchoziPozice = new ArrayList<Bod>();
    }

    private void inicializace() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Point bod = new Point(10, 10);
        // The hot spot (10, 10) is the point of each cursor image that marks the click.
        kurzory = new Cursor[5];
        kurzory[0] = tk.createCustomCursor(tk.getImage(this.getClass().getResource("/images/kurzory/start.png")), bod, "Nastavit začátek");
        kurzory[1] = tk.createCustomCursor(tk.getImage(this.getClass().getResource("/images/kurzory/target.png")), bod, "Nastavit cíl");
        kurzory[2] = tk.createCustomCursor(tk.getImage(this.getClass().getResource("/images/kurzory/step.png")), bod, "Posun");
        kurzory[3] = tk.createCustomCursor(tk.getImage(this.getClass().getResource("/images/kurzory/add.png")), bod, "Přidat překážku");
        kurzory[4] = tk.createCustomCursor(tk.getImage(this.getClass().getResource("/images/kurzory/delete.png")), bod, "Odebrat překážku");
    }

    public void setPocetMetod(int pocet) {
        // Builds the static colour table read by zobrazVysledek: solution 0 blue, 1 red, 2 green,
        // all opaque.
        barvaReseni = new Color[3];
        barvaReseni[1] = new Color(255, 0, 0, 255);
        barvaReseni[2] = new Color(0, 255, 0, 255);
        barvaReseni[0] = new Color(0, 0, 255, 255);
    }

    /**
     * vykresleni hran mapy robota
     *
     * @param g
     */
    private void kresliHrany(Graphics g) {
        g.setColor(Color.black);
        // Lines start at velikostPole, so the top and left edges get none; with velikostPole 20
        // and vyska 100, horizontal lines fall at y = 20, 40, 60, 80 and 100.
        for (int y = velikostPole; y <= vyska; y += velikostPole) {
            g.drawLine(0, y, delka, y);
            for (int x = velikostPole; x <= delka; x += velikostPole) {
                g.drawLine(x, 0, x, vyska);
            }
        }
    }

    /**
     * vykresleni hodnoty f stavu, pokud ma ikonka obrazek
     *
     * @param g
     * @param druh ikonka stavu
     * @param x horni levy roh pozice k vykresleni
     * @param y horni levy roh pozice k vykresleni
     * @param velikost sirka a vyska
     * @param barvaOkraje barva okraje ikonky
     * @param mezera posun pozice x a y
     * @param f hodnota stavu k vypsani
     */
    public static void vykresliStav(Graphics g, DruhIkonky druh, final int x,
            final int y, final int velikost, final Color barvaOkraje,
            int mezera, double f) {
        // The value is drawn only for icons that carry an image, rounded to the nearest whole
        // number (f = 7.5 shows as 8), at the left edge and half-way down the cell.
        if (druh.getObrazek() != null) {
            g.setColor(Color.black);
            g.drawString(String.valueOf(Math.round(f)), x, y + velikost / 2);
        }
    }

    /**
     * vykresleni mapy
     *
     * @param g
     */
    private void kresliPole(Graphics g) {
        int i, j;
        Point pozice;

        // Cell codes: 0 is empty and not drawn, a positive value indexes
        // PanelKresleniIkonky.ikony, and a negative value is drawn as the orange-bordered trail
        // icon, -3 being the robot's trail.
        int[][] pole = StavRobota.prostrediRobota.getPole();
        //vykresli mapu a prekazky v ni
        for (i = 0; i < ProstrediRobota.velikostX; ++i) {
            for (j = 0; j < ProstrediRobota.velikostY; ++j) {
                if (pole[i][j] != 0) {
                    pozice = getZacatekVPoint(i, j);
                    if (pole[i][j] > 0) {
                        PanelKresleniIkonky.vykresliIkonkuPrekazky(g, PanelKresleniIkonky.ikony.get(pole[i][j]), pozice.x, pozice.y, velikostPole, barvaOkraje, nula);
                    } else if (pole[i][j] == -3) {
                        PanelKresleniIkonky.vykresliIkonkuPrekazky(g, ikonaStopa, pozice.x, pozice.y, velikostPole, Color.orange, nula);
                    } else {
                        PanelKresleniIkonky.vykresliIkonkuPrekazky(g, ikonaStopa, pozice.x, pozice.y, velikostPole, Color.orange, nula);
                    }
                }
            }
        }


        /* vykresli aktualni pozici robota */
        pozice = getZacatekVPoint(aktualni.getPoziceRobota().x, aktualni.getPoziceRobota().y);
        // Drawn after the cells, so the robot covers the trail mark under it.
        PanelKresleniIkonkyRobota.vykresliIkonkuRobota(g, ikonkaRobota, aktualni.getSmer(), pozice.x, pozice.y, velikostPole, Color.black, nula);
        /* vykresli cilovy stav */
        pozice = getZacatekVPoint(cilovy.getPoziceRobota().x, cilovy.getPoziceRobota().y);
        // The goal uses icon 0, the one the icon picker does not offer.
        PanelKresleniIkonky.vykresliIkonkuPrekazky(g, PanelKresleniIkonky.ikony.get(0), pozice.x, pozice.y, velikostPole, Color.black, nula);
    }

    /**
     * vykresleni stavu
     *
     * @param g
     * @param animace zda je zobrazovana animace hledani reseni
     */
    private void zobrazVysledek(Graphics g, boolean animace, ListStavu[] reseni) {
        // Draws the states from index 1 to pocet-2 of each solution, leaving out the first and
        // last. reseniList remembers cells already painted by pixel position. On a repeat visit
        // the cell's count is raised, and after the increment 1 fills the bottom half, 2 the left
        // third and anything higher the middle third. With velikostPole 20 these are a 20x10 strip
        // at y+10, then 6-pixel-wide strips at x and x+6.
        Point pozice;
        boolean krizi;
        ArrayList<ReseniStruct> reseniList = new ArrayList<ReseniStruct>();
        StavRobota stavNovyR;
        ReseniStruct r;
        try {
            for (int j = 0; j < reseni.length; ++j) {
                if (reseni[j] != null) {
                    int pocet = reseni[j].GetPocetStavu();

                    for (int i = 0; i < pocet - 2; ++i) {
                        krizi = false;
                        stavNovyR = (StavRobota) reseni[j].GetStavNa(i + 1);
                        pozice = getZacatekVPoint(stavNovyR.getPoziceRobota().getX(), stavNovyR.getPoziceRobota().getY());
                        g.setColor(barvaReseni[j]);

                        for (int k = 0; k < reseniList.size(); k++) {
                            r = reseniList.get(k);
                            if (r.poziceX == pozice.x && r.poziceY == pozice.y) {
                                krizi = true;
                                r.pocet++;
                                if (r.pocet == 1) {
                                    g.fillRect(pozice.x, pozice.y + velikostPole / 2, velikostPole, velikostPole / 2);
                                } else if (r.pocet == 2) {
                                    g.fillRect(pozice.x, pozice.y, velikostPole / 3, velikostPole);
                                } else {
                                    g.fillRect(pozice.x + velikostPole / 3, pozice.y, velikostPole / 3, velikostPole);
                                }
                            }
                        }
                        if (krizi == false) {
                            reseniList.add(new ReseniStruct(pozice.x, pozice.y));

                            g.fillRect(pozice.x, pozice.y, velikostPole, velikostPole);
                        }
                        g.setColor(Color.black);
                        g.draw3DRect(pozice.x, pozice.y, velikostPole, velikostPole, true);
                        // Passes the trail icon, so the f value appears only if that icon has an
                        // image.
                        PanelKresleni.vykresliStav(g, ikonaStopa, pozice.x, pozice.y, velikostPole, barvaOkraje, delka, stavNovyR.getF());
                        // Sleeps on the calling thread. setReseni asks for animation, while
                        // paintComponent does not, so repaints draw at once.
                        if (animace) {
                            Thread.sleep(rychlost);
                            Thread.yield();
                        }
                    }
                }
            }

        } catch (InterruptedException ex) {
            // An interrupt ends the drawing of all remaining cells, because the loops sit inside
            // the try.
            Logger.getLogger(PanelKresleni.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * vrati preferovanou velikost vykreslovaci plochy
     *
     * @return
     */
    @Override
    public Dimension getPreferredSize() {
        // Adds a 5-pixel margin, so a 10x8 grid at 20 pixels per cell asks for 205x165.
        return new Dimension(delka + 5, vyska + 5);
    }

    /**
     * vrati pozici pro vykresleni metodou "drawImage"
     *
     * @param x
     * @param y
     * @return
     */
    public static Point getZacatekVPoint(int x, int y) {
        // Turns a cell index into the pixel of its top-left corner: cell (3, 2) becomes (60, 40).
        return new Point(x * velikostPole, y * velikostPole);
    }

    public StavRobota getZacatecni() {
        return zacatecni;
    }

    /**
     * vrati aktualni nastaveni
     *
     * @return
     */
    public int getNastaveni() {
        return nastaveni;
    }

    /**
     * vrati index ikonky robota
     *
     * @return
     */
    public static int getIkonkaRobota() {
        return ikonkaRobota;
    }

    /**
     * nastavi index ikonky robota
     *
     * @param ikonkaRobota
     */
    public static void setIkonkaRobota(int ikonkaRobota) {
        PanelKresleni.ikonkaRobota = ikonkaRobota;
    }

    /**
     * aktualizuje velikost vykreslovaci plochy
     */
    public void reSetVelikost() {
        // Must be called whenever the grid dimensions change. Until then delka and vyska are 0,
        // which draws no grid lines and gives a 5x5 preferred size.
        delka = ProstrediRobota.velikostX * velikostPole;
        vyska = ProstrediRobota.velikostY * velikostPole;
    }

    /**
     * nastavi aktualni nastaveni
     *
     * @param nastaveni
     */
    public void setNastaveni(int nastaveni) {
        this.nastaveni = nastaveni;
        // nastaveni must lie in 0..4, the range of the cursor array.
        this.setCursor(kurzory[nastaveni]);
    }

    /**
     * nastavi zaciatecni a cilovy stav
     *
     * @param zacatek
     * @param konec
     */
    public void setZacatekACil(StavRobota zacatek, StavRobota konec) {
        // The start is kept as given, while the moving robot starts from a Klonuj of it and the
        // step history is emptied.
        zacatecni = zacatek;

        aktualni = StavRobota.Klonuj(zacatecni);
        predchoziPozice.clear();

        cilovy = konec;
        // Restores the map from zacatecniProstredi. Trail marks (-3) are written only to the live
        // map and are not in it, while obstacle edits are written to both.
        StavRobota.prostrediRobota = ProstrediRobota.Klonuj(zacatecniProstredi);

        // Clearing the solutions and the background hides the old result until setReseni is called
        // again.
        reseni = null;
        aktualniPozadi = vychoziPozadi;
    }

    /**
     * nastavi mapu robota
     *
     * @param prostrediRobota
     */
    public void setProstredi(ProstrediRobota prostrediRobota) {
        // A null argument clears the current map in place; otherwise the given map becomes the
        // live one. Either way zacatecniProstredi is rebuilt from the result.
        if (prostrediRobota == null) {
            StavRobota.prostrediRobota.smaz();
        } else {
            StavRobota.prostrediRobota = prostrediRobota;
        }

        zacatecniProstredi = ProstrediRobota.Klonuj(StavRobota.prostrediRobota);
    }

    /**
     * nastavi reseni
     *
     * @param reseni
     */
    public void setReseni(ListStavu[] reseni) {
        this.reseni = reseni;
        aktualniPozadi = pozadiPoReseni;
        // Draws the animation straight onto the screen outside the paint cycle, then repaint
        // redraws everything, solutions included, without pauses.
        Graphics g = getGraphics();
        this.zobrazVysledek(g, true, reseni);
        g.dispose();
        this.repaint();
    }

    void setRychlost(int value) {
        this.rychlost = value;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        setBackground(new java.awt.Color(153, 153, 153));
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setPreferredSize(new java.awt.Dimension(0, 0));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }
        });
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
    }

    /**
     * The order matters: grid lines go over the cells, and solutions are painted last, over both.
     */
    @Override
    protected void paintComponent(Graphics g) {

        g.drawImage(aktualniPozadi, nula, nula, this);
        kresliPole(g);
        kresliHrany(g);
        if (reseni != null) {
            this.zobrazVysledek(g, false, reseni);
        }
    }

    private void formMousePressed(MouseEvent evt) {
        if (!this.isEnabled()) {
            return;
        }
        int x = evt.getX();
        int y = evt.getY();

        // Integer division picks the cell: with velikostPole 20, a click at (45, 27) is cell (2,
        // 1).
        int kolikatyX = x / velikostPole;
        int kolikatyY = y / velikostPole;
        // A click in the margin past the last cell changes nothing.
        if (kolikatyX >= ProstrediRobota.velikostX || kolikatyY >= ProstrediRobota.velikostY) {
            return;
        }

        ProstrediRobota prostredi = StavRobota.prostrediRobota;

        switch (nastaveni) {
            case 0:
                // Moving the start also resets the robot onto it; obstacle adding (mode 3) is
                // handled only on drag.
                zacatecni.setPoziciRobota(new Bod(kolikatyX, kolikatyY));
                aktualni = StavRobota.Klonuj(zacatecni);
                // A new start begins a new walk, so there is no step back to the old one.
                predchoziPozice.clear();
                break;
            case 1:
                cilovy.setPoziciRobota(new Bod(kolikatyX, kolikatyY));
                break;
            //posun
            case 2:
                // Allows any of the eight neighbours, or the robot's own cell, if that cell holds
                // 0. Trail cells hold -3, so the robot cannot re-enter them. With the robot at (4,
                // 4), a click on (5, 3) passes and (6, 4) fails.
                if (Math.abs(aktualni.getPoziceRobota().x - kolikatyX) <= 1 && Math.abs(aktualni.getPoziceRobota().y - kolikatyY) <= 1
                        && prostredi.getPozici(kolikatyX, kolikatyY) == 0) {
                    // Reaching the goal shows a message; the previous position is recorded as always.
                    if (cilovy.getPoziceRobota().x == kolikatyX && cilovy.getPoziceRobota().y == kolikatyY) {
                        JOptionPane.showMessageDialog(this, "Gratulujeme, našel jste cíl.");
                    }
                    // The pushed point is the object getPoziceRobota returns; the next line gives
                    // the robot a new Bod rather than changing that one.
                    predchoziPozice.add(aktualni.getPoziceRobota());
                    // -3 oznacuje stopu robota
                    prostredi.setPozici(aktualni.getPoziceRobota().x, aktualni.getPoziceRobota().y, -3);
                    aktualni.setPoziciRobota(new Bod(kolikatyX, kolikatyY));
                } else {
                    JOptionPane.showMessageDialog(this, "Neplatný posun!");
                }
                break;

            case 4:
                //smazani prekazky
                if (prostredi.getPozici(kolikatyX, kolikatyY) > 0) {
                    // An obstacle is cleared in both maps, so a reset does not bring it back.
                    prostredi.setPozici(kolikatyX, kolikatyY, nula);
                    zacatecniProstredi.setPozici(kolikatyX, kolikatyY, nula);
                } else if (prostredi.getPozici(kolikatyX, kolikatyY) == -3 || (kolikatyX == aktualni.getPoziceRobota().x && kolikatyY == aktualni.getPoziceRobota().y)) {
                    // Clicking any trail cell or the robot's cell undoes only the latest step. The
                    // robot's current cell is cleared and the robot returns to the last stored
                    // position, which keeps its -3 mark.
                    if (predchoziPozice.size() > 0) {
                        prostredi.setPozici(aktualni.getPoziceRobota().x, aktualni.getPoziceRobota().y, nula);
                        zacatecniProstredi.setPozici(aktualni.getPoziceRobota().x, aktualni.getPoziceRobota().y, nula);
                        aktualni.setPoziciRobota(predchoziPozice.get(predchoziPozice.size() - 1));
                        predchoziPozice.remove(predchoziPozice.size() - 1);
                    }
                }
                break;

        }
        this.repaint();
    }

    /**
     * Only mode 3 reacts to drags, painting the picker's selected icon index into both maps over
     * whatever the cell held.
     */
    private void formMouseDragged(MouseEvent evt) {
        if (!this.isEnabled()) {
            return;
        }
        switch (nastaveni) {
            case 3:
                int x = evt.getX();
                int y = evt.getY();

                int kolikatyX = x / velikostPole;
                int kolikatyY = y / velikostPole;

                // Drags can leave the panel, hence the lower bounds. Java division truncates
                // toward zero, so x = -5 gives cell 0 and a drag just left of the panel still
                // paints column 0.
                if (kolikatyX >= 0 && kolikatyX < ProstrediRobota.velikostX && kolikatyY >= 0 && kolikatyY < ProstrediRobota.velikostY) {
                    ProstrediRobota prostredi = StavRobota.prostrediRobota;
                    prostredi.setPozici(kolikatyX, kolikatyY, PanelKresleniIkonky.aktualniIndex);
                    this.zacatecniProstredi.setPozici(kolikatyX, kolikatyY, PanelKresleniIkonky.aktualniIndex);
                }

                this.repaint();
                break;
        }
    }
}
