/*
 * Checks that the statistics dialog shows, for each of the three search methods, the closed and
 * open counts, the number of moves, the final G and the list of path states. The test runs real
 * searches on a map with a wall, fills the dialog on the Swing thread through UiPomocnik.naEdt,
 * then reads the dialog's private label and list arrays by reflection through pole.
 */
package tallavio;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import zennelix.abstractStavovyProstor.ListStavu;
import zennelix.pohybRobotaStavovyProstor.ProstrediRobota;
import zennelix.pohybRobotaStavovyProstor.StavRobota;
import zennelix.pohybRobotaStavovyProstor.StavovyProstorRobota;

class TestDialogTest {

    /**
     * Reads a private TestDialog field by name, so the widgets can be checked without accessors; a
     * wrong name throws NoSuchFieldException and fails the test.
     */
    static Object pole(TestDialog dialog, String nazev) throws Exception {
        Field f = TestDialog.class.getDeclaredField(nazev);
        f.setAccessible(true);
        return f.get(dialog);
    }

    @Test
    void ukazeStatistikuVyhledavani() throws Exception {
        // StavRobota.prostrediRobota is static and read by the search, so the map must be set
        // before any search; the wall fills column 6 from y = 0 to 14.
        StavRobota.prostrediRobota = new ProstrediRobota();
        for (int y = 0; y < 15; y++) {
            StavRobota.prostrediRobota.setPozici(6, y, 2);
        }
        ListStavu[] reseni = new ListStavu[3];
        int[] open = new int[3];
        int[] closed = new int[3];
        for (int i = 0; i < 3; i++) {
            StavovyProstorRobota prostor = new StavovyProstorRobota();
            prostor.setCilovyStav(new StavRobota(10, 3, 3));
            // Index i runs the search with method i + 1, and the open and closed counts are read
            // from the same prostor right after its own search.
            reseni[i] = prostor.Algoritmus(new StavRobota(2, 3, 3), i + 1);
            open[i] = prostor.getOpen().GetPocetStavu();
            closed[i] = prostor.getClosed().GetPocetStavu();
        }

        TestDialog dialog = new TestDialog(null, false);
        // invokeAndWait returns only after setReseni has run, so the labels below are already
        // filled.
        UiPomocnik.naEdt(() -> dialog.setReseni(reseni, open, closed));

        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(closed[i]), ((JLabel[]) pole(dialog, "closed"))[i].getText());
            assertEquals(String.valueOf(open[i]), ((JLabel[]) pole(dialog, "open"))[i].getText());
            int pocet = reseni[i].GetPocetStavu();
            // The path includes the start state, so the move count is the state count minus one;
            // for example, 9 states give "8".
            assertEquals(String.valueOf(pocet - 1), ((JLabel[]) pole(dialog, "tah"))[i].getText());
            assertEquals(Double.toString(reseni[i].GetStavNa(pocet - 1).getG()), ((JLabel[]) pole(dialog, "g"))[i].getText());
            JList<?> stavy = ((JList<?>[]) pole(dialog, "stavy"))[i];
            assertEquals(pocet, stavy.getModel().getSize());
            // The first listed state is the start (2, 3) with G = 0.0, numbered from 0.
            assertTrue(stavy.getModel().getElementAt(0).toString().startsWith("0. [X = 2, Y = 3] | [G = 0.0, H = "));
            assertTrue(stavy.getModel().getElementAt(pocet - 1).toString().startsWith((pocet - 1) + ". [X = 10, Y = 3] | "));
        }
        // bez heuristiky se prozkouma vic stavu nez s Manhattanskou vzdalenosti
        assertTrue(closed[0] > closed[1]);
        // Disposing on the event thread releases the dialog's window.
        UiPomocnik.naEdt(dialog::dispose);
    }
}
