/*
 * Drives the main window end to end: each test opens a fresh HlavniOkno and checks the search
 * results dialog, creating a map, and saving and loading one. Grid size lives in static fields of
 * ProstrediRobota and the map in the static StavRobota.prostrediRobota, so all tests share them.
 * The teardown closes every window and sets the size back to 57 by 23, which the load test and
 * later tests assume.
 */
package tallavio;

import static org.junit.jupiter.api.Assertions.*;
import static tallavio.UiPomocnik.*;

import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zennelix.pohybRobotaStavovyProstor.Bod;
import zennelix.pohybRobotaStavovyProstor.EnumMetody;
import zennelix.pohybRobotaStavovyProstor.ProstrediRobota;
import zennelix.pohybRobotaStavovyProstor.StavRobota;

class HlavniOknoTest {

    HlavniOkno okno;

    @BeforeEach
    void otevri() throws Exception {
        naEdt(() -> {
            okno = new HlavniOkno();
            okno.setVisible(true);
        });
    }

    @AfterEach
    void zavri() throws Exception {
        naEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
        // novaMapa and nactiMapu change these static sizes, so without this reset a later test
        // would start on a 30 by 15 or 12 by 10 grid.
        ProstrediRobota.velikostX = 57;
        ProstrediRobota.velikostY = 23;
    }

    /**
     * The unreachable case expects the first statistics dialog to stay open and no second one to
     * appear.
     */
    private static long pocetStatistik() {
        return Arrays.stream(Window.getWindows()).filter(w -> w instanceof TestDialog && w.isShowing()).count();
    }

    /**
     * Cells are 20 pixels, so the +5 lands inside the cell: cell (6,1) is pressed at pixel
     * (125,25). Mode 0 places the start and mode 1 the goal.
     */
    private void klikniNaPolicko(int rezim, int x, int y) throws Exception {
        naEdt(okno.rezimy[rezim]::doClick);
        stiskni(okno.panelKresleni, x * 20 + 5, y * 20 + 5);
    }

    @Test
    void hledaniUkazeStatistikuANedosazitelnyCilNe() throws Exception {
        naEdt(() -> {
            okno.smazMapu();
            okno.rychlost.setValue(0);
            okno.volbaMetody.setSelectedIndex(EnumMetody.Všechny.ordinal());
        });
        klikniNaPolicko(0, 1, 1);
        klikniNaPolicko(1, 6, 1);

        naEdt(okno.tlacitkoHledat::doClick);
        TestDialog statistika = (TestDialog) Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof TestDialog && w.isShowing()).findFirst().orElseThrow();
        // Each list begins with the start state, so the number of moves is its size minus one.
        // Going from x=1 to x=6 takes at least five steps, and the last entry must be the goal.
        for (int i = 0; i < 3; i++) {
            JList<?> stavy = ((JList<?>[]) TestDialogTest.pole(statistika, "stavy"))[i];
            int tahy = stavy.getModel().getSize() - 1;
            assertTrue(tahy >= 5);
            assertEquals(String.valueOf(tahy), ((JLabel[]) TestDialogTest.pole(statistika, "tah"))[i].getText());
            assertTrue(stavy.getModel().getElementAt(tahy).toString().contains("[X = 6, Y = 1]"));
        }
        assertFalse(okno.panelKresleni.isEnabled(), "behem vysledku se needituje");

        naEdt(okno.tlacitkoReset::doClick);
        assertTrue(okno.panelKresleni.isEnabled());

        // Fills the eight cells around the goal (6,1) with value 2 and leaves the goal itself
        // free, so the next search is expected to report that the goal cannot be reached.
        for (int x = 5; x <= 7; x++) {
            for (int y = 0; y <= 2; y++) {
                if (x != 6 || y != 1) {
                    StavRobota.prostrediRobota.setPozici(x, y, 2);
                }
            }
        }
        naEdt(() -> okno.volbaMetody.setSelectedIndex(1));
        assertEquals("Cíl nelze z počátečního stavu dosáhnout.", zpravaPo(okno.tlacitkoHledat::doClick));
        assertEquals(1, pocetStatistik());
        assertTrue(okno.panelKresleni.isEnabled());
    }

    @Test
    void novaMapaMaZvolenouVelikost() throws Exception {
        // Preferred size is cells times 20 plus 5, so a 30 by 15 grid gives 605 by 305.
        naEdt(() -> okno.novaMapa(30, 15));

        assertEquals(30, StavRobota.prostrediRobota.getPole().length);
        assertEquals(15, StavRobota.prostrediRobota.getPole()[0].length);
        assertEquals(new Dimension(30 * 20 + 5, 15 * 20 + 5), okno.panelKresleni.getPreferredSize());
        Bod zacatek = okno.panelKresleni.getZacatecni().getPoziceRobota();
        assertTrue(zacatek.x < 30 && zacatek.y < 15);
    }

    @Test
    void ulozenaMapaSeNactePodleSveVelikosti(@TempDir Path adresar) throws Exception {
        File soubor = adresar.resolve("mapa.bin").toFile();
        // Saves the default 57 by 23 map, then loads it over a 12 by 10 one. The size comes from
        // the file, so the statics and the panel (1145 by 465) return to 57 by 23.
        int[][] puvodni = StavRobota.prostrediRobota.getPole();
        naEdt(() -> okno.ulozMapu(soubor));

        naEdt(() -> okno.novaMapa(12, 10));
        naEdt(() -> okno.nactiMapu(soubor));
        assertEquals(57, ProstrediRobota.velikostX);
        assertEquals(23, ProstrediRobota.velikostY);
        assertArrayEquals(puvodni, StavRobota.prostrediRobota.getPole());
        assertEquals(new Dimension(57 * 20 + 5, 23 * 20 + 5), okno.panelKresleni.getPreferredSize());

        // A file that is not a saved map is rejected with a message and leaves the 12-wide grid in
        // place.
        naEdt(() -> okno.novaMapa(12, 10));
        File text = adresar.resolve("text.txt").toFile();
        Files.writeString(text.toPath(), "tohle neni mapa");
        assertEquals("Soubor text.txt není mapa robota.", zpravaPo(() -> okno.nactiMapu(text)));
        assertEquals(12, StavRobota.prostrediRobota.getPole().length);
    }

    @Test
    void nactenaMensiMapaDrziZacatekACilUvnitr(@TempDir Path adresar) throws Exception {
        File soubor = adresar.resolve("mala.bin").toFile();
        naEdt(() -> {
            okno.novaMapa(10, 10);
            okno.ulozMapu(soubor);
            okno.novaMapa(57, 23);
        });
        // Puts the start at (50,20), outside a 10 by 10 grid, so loading the small map must pull
        // it back inside.
        klikniNaPolicko(0, 50, 20);
        naEdt(() -> okno.nactiMapu(soubor));

        Bod zacatek = okno.panelKresleni.getZacatecni().getPoziceRobota();
        assertTrue(zacatek.x < 10 && zacatek.y < 10, zacatek.toString());
    }
}
