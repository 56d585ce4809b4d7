/*
 * Helpers for Swing tests: run code synchronously on the event dispatch thread, build a map panel,
 * send synthetic mouse presses and drags, and capture the text of a modal message. novyPanel loads
 * the icons first, and every widget change goes through naEdt so that the test thread sees
 * finished results.
 */
package tallavio;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import zennelix.pohybRobotaStavovyProstor.ProstrediRobota;
import zennelix.pohybRobotaStavovyProstor.StavRobota;

/**
 * Pomocne metody testu uzivatelskeho rozhrani: mys, prace na vlakne Swingu a zavirani zprav.
 */
final class UiPomocnik {

    private UiPomocnik() {
    }

    /**
     * Uses an empty PanelKresleniIkonky.ikony as the sign that nothing is loaded yet and loads
     * both icon sets together, so later calls skip both.
     */
    static void inicializujIkonky() {
        if (PanelKresleniIkonky.ikony.isEmpty()) {
            PanelKresleniIkonky.inicializaceIkonek();
            PanelKresleniIkonkyRobota.inicializaceIkonek();
        }
    }

    /** Panel mapy nad prazdnou mapou, tak jak ho spojuje hlavni okno. */
    static PanelKresleni novyPanel(StavRobota zacatek, StavRobota cil) throws Exception {
        inicializujIkonky();
        // A one-element array lets the lambda hand back the panel it built on the event thread;
        // naEdt blocks, so panel[0] is set before it is returned.
        PanelKresleni[] panel = new PanelKresleni[1];
        naEdt(() -> {
            panel[0] = new PanelKresleni();
            panel[0].setProstredi(new ProstrediRobota());
            panel[0].setZacatekACil(zacatek, cil);
            panel[0].reSetVelikost();
            panel[0].setPocetMetod(3);
        });
        return panel[0];
    }

    /**
     * invokeAndWait waits until the action has run; if called on the event thread itself, it
     * throws an Error instead.
     */
    static void naEdt(Runnable akce) throws Exception {
        SwingUtilities.invokeAndWait(akce);
    }

    /**
     * Builds a left-button press with click count 1 and no modifiers, returned as a Runnable so
     * the caller decides when and where it runs.
     */
    static Runnable stisk(Component c, int x, int y) {
        return () -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    static void stiskni(Component c, int x, int y) throws Exception {
        naEdt(stisk(c, x, y));
    }

    /**
     * A drag carries BUTTON1_DOWN_MASK with NOBUTTON and click count 0, as when the left button is
     * held while moving.
     */
    static void tahni(Component c, int x, int y) throws Exception {
        naEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 0, false, MouseEvent.NOBUTTON)));
    }

    /** Spusti akci, ktera ma ukazat modalni zpravu, zpravu zavre a vrati jeji text. */
    static String zpravaPo(Runnable akce) throws Exception {
        // invokeLater rather than naEdt, because a modal dialog keeps the action from returning
        // until the dialog is closed, and a blocking call would hang the test thread.
        SwingUtilities.invokeLater(akce);
        // Polls all windows every 50 ms for up to 10 seconds, then fails with an AssertionError.
        long konec = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < konec) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane zprava = najdiZpravu(w);
                    if (zprava != null) {
                        naEdt(w::dispose);
                        // An empty task on the event thread waits until the events queued by
                        // dispose, and the rest of the action after the modal call returns, have
                        // been processed.
                        naEdt(() -> { });
                        return String.valueOf(zprava.getMessage());
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("zadna zprava se neukazala");
    }

    /**
     * Depth-first search of the component tree that returns the first JOptionPane found, or null.
     */
    private static JOptionPane najdiZpravu(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof java.awt.Container) {
            for (Component d : ((java.awt.Container) c).getComponents()) {
                JOptionPane z = najdiZpravu(d);
                if (z != null) {
                    return z;
                }
            }
        }
        return null;
    }
}
