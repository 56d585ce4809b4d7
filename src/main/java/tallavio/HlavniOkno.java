/*
 * Builds the main Swing window for a grid robot search: a menu for map files and icons, a toolbar
 * of edit modes and search options, and the scrolling map panel. Map size lives in the static
 * ProstrediRobota.velikostX and velikostY, and every path that makes or loads a map sets them
 * before resizing the panel and handing it the new map. Each search runs a fresh
 * StavovyProstorRobota per chosen method on a clone of the panel's start state. The results then
 * go to both the panel and a non-modal statistics dialog, and editing stays off until Reset.
 */
package tallavio;

import zennelix.abstractStavovyProstor.ListStavu;
import zennelix.abstractStavovyProstor.StavovyProstor;
import zennelix.pohybRobotaStavovyProstor.EnumMetody;
import zennelix.pohybRobotaStavovyProstor.ProstrediRobota;
import zennelix.pohybRobotaStavovyProstor.StavRobota;
import zennelix.pohybRobotaStavovyProstor.StavovyProstorRobota;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Hlavni okno programu. Vytvori mapu robota, spousti hledani a ukazuje jeho vysledky v mape a v
 * dialogu se statistikou.
 */
public class HlavniOkno extends JFrame {

    static {
        // Hodnoty v mape jsou indexy do seznamu ikonek, proto se seznamy plni jen jednou.
        PanelKresleniIkonky.inicializaceIkonek();
        PanelKresleniIkonkyRobota.inicializaceIkonek();
    }

    /* nejmensi a nejvetsi rozmer mapy, ktery generatory prekazek snesou */
    private static final int MIN_VELIKOST = 10, MAX_VELIKOST = 100;

    /* mapa robota */
    PanelKresleni panelKresleni;
    /* zacatecni a cilovy stav, panel je meni mysi */
    private StavRobota zacatek;
    private StavRobota cil;
    /* pocet metod vypoctu ceny */
    private int pocetMetod;
    /* tlacitka rezimu editace, index je nastaveni panelu */
    JToggleButton[] rezimy;
    /* volba metody, index + 1 je metoda, posledni jsou vsechny */
    JComboBox<String> volbaMetody;
    /* volba vysledku pro StavovyProstor.SetTypVysledku: cesta, CLOSED, OPEN */
    JComboBox<String> volbaVysledku;
    JButton tlacitkoHledat;
    JButton tlacitkoReset;
    JSlider rychlost;

    public HlavniOkno() {
        super("Pohyb robota – A*");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        panelKresleni = new PanelKresleni();
        novaMapa(ProstrediRobota.velikostX, ProstrediRobota.velikostY);
        // A throwaway state space is built only to read the method count, which sizes the loop in
        // hledej when all methods are chosen.
        pocetMetod = new StavovyProstorRobota().getPocetMetod();
        panelKresleni.setPocetMetod(pocetMetod);
        // Mode 0 matches the first toggle button, which vytvorListu creates already selected.
        panelKresleni.setNastaveni(0);

        setJMenuBar(vytvorMenu());
        add(vytvorListu(), BorderLayout.NORTH);
        add(new JScrollPane(panelKresleni), BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(null);
    }

    private JMenuBar vytvorMenu() {
        JMenu mapa = new JMenu("Mapa");
        polozka(mapa, "Nová mapa…", e -> novaMapa());
        polozka(mapa, "Smazat mapu", e -> smazMapu());
        polozka(mapa, "Uložit mapu…", e -> {
            JFileChooser volba = new JFileChooser();
            if (volba.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                ulozMapu(volba.getSelectedFile());
            }
        });
        polozka(mapa, "Načíst mapu…", e -> {
            JFileChooser volba = new JFileChooser();
            if (volba.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                nactiMapu(volba.getSelectedFile());
            }
        });

        JMenu ikonky = new JMenu("Ikonky");
        polozka(ikonky, "Překážka…", e -> vyberPrekazku());
        polozka(ikonky, "Robot…", e -> vyberRobota());

        JMenuBar menu = new JMenuBar();
        menu.add(mapa);
        menu.add(ikonky);
        return menu;
    }

    private static void polozka(JMenu menu, String text, ActionListener akce) {
        JMenuItem polozka = new JMenuItem(text);
        polozka.addActionListener(akce);
        menu.add(polozka);
    }

    private JToolBar vytvorListu() {
        JToolBar lista = new JToolBar();
        lista.setFloatable(false);

        String[] nazvy = {"Začátek", "Cíl", "Posun robota", "Překážky", "Mazání / krok zpět"};
        rezimy = new JToggleButton[nazvy.length];
        // The button group keeps exactly one edit mode selected at a time.
        ButtonGroup skupina = new ButtonGroup();
        for (int i = 0; i < nazvy.length; i++) {
            // A per-iteration copy is needed because the lambda cannot capture the changing loop
            // variable i.
            int nastaveni = i;
            rezimy[i] = new JToggleButton(nazvy[i], i == 0);
            rezimy[i].addActionListener(e -> panelKresleni.setNastaveni(nastaveni));
            skupina.add(rezimy[i]);
            lista.add(rezimy[i]);
        }
        lista.addSeparator();

        volbaMetody = new JComboBox<>();
        // Items follow enum order, so a selected index plus one is the method number, and the
        // Všechny entry is recognised by its ordinal in hledej.
        for (EnumMetody metoda : EnumMetody.values()) {
            volbaMetody.addItem(metoda.name().replace('_', ' '));
        }
        // The item order is the number passed to SetTypVysledku: 0 for the path, 1 for CLOSED and
        // 2 for OPEN.
        volbaVysledku = new JComboBox<>(new String[]{"Cesta", "CLOSED", "OPEN"});
        tlacitkoHledat = new JButton("Hledat");
        tlacitkoHledat.addActionListener(e -> hledej());
        tlacitkoReset = new JButton("Reset");
        tlacitkoReset.addActionListener(e -> resetuj());
        rychlost = new JSlider(0, 200, 50);
        rychlost.addChangeListener(e -> panelKresleni.setRychlost(rychlost.getValue()));

        lista.add(new JLabel("Metoda: "));
        lista.add(volbaMetody);
        lista.add(new JLabel(" Výsledek: "));
        lista.add(volbaVysledku);
        lista.add(tlacitkoHledat);
        lista.add(tlacitkoReset);
        lista.add(new JLabel(" Zpoždění animace: "));
        lista.add(rychlost);
        return lista;
    }

    /**
     * Spusti hledani zvolenou metodou (nebo vsemi) a ukaze vysledky v mape a ve statistice.
     */
    private void hledej() {
        int volba = volbaMetody.getSelectedIndex();
        boolean vsechny = volba == EnumMetody.Všechny.ordinal();
        // With three methods and the all entry chosen, three searches run using methods 1, 2 and
        // 3. Choosing index 1 instead runs one search with method 2.
        int pocet = vsechny ? pocetMetod : 1;
        // The result type is a static setting, so it applies to every search in this run.
        StavovyProstor.SetTypVysledku(volbaVysledku.getSelectedIndex());

        ListStavu[] reseni = new ListStavu[pocet];
        int[] pocetOpen = new int[pocet];
        int[] pocetClosed = new int[pocet];
        for (int i = 0; i < pocet; i++) {
            StavovyProstorRobota prostor = new StavovyProstorRobota();
            // The goal comes from the stored field, while the start is read from the panel.
            prostor.setCilovyStav(cil);
            // Kazde hledani dostane novy klon, jinak by opakovana expanze zdvojila potomky.
            reseni[i] = prostor.Algoritmus(StavRobota.Klonuj(panelKresleni.getZacatecni()), vsechny ? i + 1 : volba + 1);
            // On the first failed search the method returns at once, so results found earlier in
            // the same run are dropped and the panel stays editable.
            if (reseni[i] == null) {
                JOptionPane.showMessageDialog(this, "Cíl nelze z počátečního stavu dosáhnout.");
                return;
            }
            // The OPEN and CLOSED sizes are read from this search's own space after Algoritmus has
            // finished, for the statistics dialog.
            pocetOpen[i] = prostor.getOpen().GetPocetStavu();
            pocetClosed[i] = prostor.getClosed().GetPocetStavu();
        }

        // Behem zobrazeni vysledku se mapa needituje.
        panelKresleni.setEnabled(false);
        panelKresleni.setReseni(reseni);
        // The dialog is non-modal, so the main window stays usable while it is open, but the map
        // remains locked until Reset.
        TestDialog dialog = new TestDialog(this, false);
        dialog.setReseni(reseni, pocetOpen, pocetClosed);
        if (!vsechny) {
            dialog.setTitle(volbaMetody.getItemAt(volba));
        }
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /**
     * Smaze nalezene cesty a stopu robota a zapne editaci.
     */
    private void resetuj() {
        // The stored start and goal are sent again, so moves made during a result display are
        // replaced by the last saved positions.
        panelKresleni.setZacatekACil(zacatek, cil);
        panelKresleni.setEnabled(true);
        panelKresleni.revalidate();
        panelKresleni.repaint();
    }

    private void novaMapa() {
        // Both spinners start at the current size and are bounded to 10 through 100 in steps of 1.
        JSpinner sirka = new JSpinner(new SpinnerNumberModel(ProstrediRobota.velikostX, MIN_VELIKOST, MAX_VELIKOST, 1));
        JSpinner vyska = new JSpinner(new SpinnerNumberModel(ProstrediRobota.velikostY, MIN_VELIKOST, MAX_VELIKOST, 1));
        JPanel rozmery = new JPanel();
        rozmery.add(new JLabel("Šířka: "));
        rozmery.add(sirka);
        rozmery.add(new JLabel(" Výška: "));
        rozmery.add(vyska);
        if (JOptionPane.showConfirmDialog(this, rozmery, "Nová mapa", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            // The spinner models hold int values, so getValue yields an Integer here.
            novaMapa((Integer) sirka.getValue(), (Integer) vyska.getValue());
        }
    }

    /**
     * Vygeneruje novou mapu dane velikosti v polickach a nahodny zacatek a cil.
     */
    void novaMapa(int sirka, int vyska) {
        // The sizes must be set first, because the ProstrediRobota constructor, its generators and
        // reSetVelikost read the static fields. Setting them after generuj would build the grid at
        // the old size.
        ProstrediRobota.velikostX = sirka;
        ProstrediRobota.velikostY = vyska;
        panelKresleni.reSetVelikost();
        panelKresleni.setProstredi(ProstrediRobota.generuj());
        zacatek = StavRobota.generuj();
        cil = StavRobota.generuj();
        resetuj();
    }

    void smazMapu() {
        // Start and goal are kept; only the map is cleared before the reset.
        panelKresleni.setProstredi(null);
        resetuj();
    }

    void ulozMapu(File soubor) {
        try (ObjectOutputStream vystup = new ObjectOutputStream(new FileOutputStream(soubor))) {
            // The shared map is written with Java serialization, so it can be read back only by
            // nactiMapu or another ObjectInputStream.
            vystup.writeObject(StavRobota.prostrediRobota);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "Mapu nelze uložit: " + ex.getMessage());
        }
    }

    /**
     * Nacte mapu ze souboru. Rozmery mapy se vezmou z ulozeneho pole, zacatek a cil mimo mapu se
     * vygeneruji znovu.
     */
    void nactiMapu(File soubor) {
        ProstrediRobota mapa;
        try (ObjectInputStream vstup = new ObjectInputStream(new FileInputStream(soubor))) {
            // A file that holds some other serialized object fails this cast, and the
            // ClassCastException is reported the same way as a read error.
            mapa = (ProstrediRobota) vstup.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException ex) {
            JOptionPane.showMessageDialog(this, "Soubor " + soubor.getName() + " není mapa robota.");
            return;
        }
        // The outer array length is the x size and the inner length the y size. For example, a
        // saved 40 by 20 grid sets velikostX 40 and velikostY 20 before the panel is resized.
        ProstrediRobota.velikostX = mapa.getPole().length;
        ProstrediRobota.velikostY = mapa.getPole()[0].length;
        panelKresleni.reSetVelikost();
        panelKresleni.setProstredi(mapa);
        // For example, a goal at x 50 lies off a newly loaded 40 wide map, so a new random goal
        // replaces it.
        if (!jeNaMape(zacatek)) {
            zacatek = StavRobota.generuj();
        }
        if (!jeNaMape(cil)) {
            cil = StavRobota.generuj();
        }
        resetuj();
    }

    private static boolean jeNaMape(StavRobota stav) {
        // Only the upper bounds are compared, because a shrinking map can push a state out past
        // the far edges.
        return stav.getPoziceRobota().x < ProstrediRobota.velikostX && stav.getPoziceRobota().y < ProstrediRobota.velikostY;
    }

    private void vyberPrekazku() {
        PanelKresleniIkonky paleta = new PanelKresleniIkonky();
        JButton pridat = new JButton("Přidat obrázek…");
        pridat.addActionListener(e -> {
            JFileChooser volba = new JFileChooser();
            volba.setFileFilter(new FileNameExtensionFilter("Obrázky PNG", "png"));
            if (volba.showOpenDialog(paleta) == JFileChooser.APPROVE_OPTION) {
                paleta.pridejPrekazku(volba.getSelectedFile().getPath());
            }
        });
        // The palette's nastavitAktualni runs only when OK is pressed, not when the dialog is
        // closed another way.
        ukazDialogIkonek("Ikonka překážky", paleta, paleta::nastavitAktualni, pridat);
    }

    private void vyberRobota() {
        ukazDialogIkonek("Ikonka robota", new PanelKresleniIkonkyRobota(), () -> {
            PanelKresleniIkonkyRobota.nastavAktualni();
            // The map is repainted so cells already drawn pick up the newly chosen robot icon.
            panelKresleni.repaint();
        });
    }

    private void ukazDialogIkonek(String titulek, JPanel paleta, Runnable priOk, JButton... dalsi) {
        // The dialog is modal, so setVisible below blocks until OK disposes it or the user closes
        // it.
        JDialog dialog = new JDialog(this, titulek, true);
        JPanel tlacitka = new JPanel();
        // Extra buttons are placed to the left of OK, in the order they were passed.
        for (JButton tlacitko : dalsi) {
            tlacitka.add(tlacitko);
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            priOk.run();
            dialog.dispose();
        });
        tlacitka.add(ok);
        dialog.add(paleta, BorderLayout.CENTER);
        dialog.add(tlacitka, BorderLayout.SOUTH);
        // Dialog ma pevnou velikost, obe palety se do nej vejdou.
        dialog.setSize(320, 340);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    public static void main(String[] args) {
        // The window is built and shown on the Swing event dispatch thread rather than on the main
        // thread.
        SwingUtilities.invokeLater(() -> new HlavniOkno().setVisible(true));
    }
}
