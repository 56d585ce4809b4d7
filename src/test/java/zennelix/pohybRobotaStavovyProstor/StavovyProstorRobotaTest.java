/*
 * Tests the robot path search on a shared static map: every method finds a connected,
 * obstacle-free path around a wall; a walled-in goal gives null; the result type selects the
 * closed or open list; heuristics and move costs give the expected numbers; expansion respects map
 * edges and walls; and states in a list match by position only. mapaSeZdi builds a fresh wall
 * before each test because StavRobota.prostrediRobota is static, and vratTypVysledku resets the
 * static result type afterwards.
 */
package zennelix.pohybRobotaStavovyProstor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zennelix.abstractStavovyProstor.ListStavu;
import zennelix.abstractStavovyProstor.StavovyProstor;

class StavovyProstorRobotaTest {

    @BeforeEach
    void mapaSeZdi() {
        // zed ve sloupci 5 od y = 0 do 20, pruchod je jen dole
        StavRobota.prostrediRobota = new ProstrediRobota();
        for (int y = 0; y <= 20; y++) {
            StavRobota.prostrediRobota.setPozici(5, y, 2);
        }
    }

    @AfterEach
    void vratTypVysledku() {
        // The result type is static, so without this reset a value set in one test would change
        // what Algoritmus returns in later tests.
        StavovyProstor.SetTypVysledku(0);
    }

    /**
     * The goal must be set before Algoritmus runs; the start is always (2, 2) facing direction 3.
     */
    private static ListStavu hledej(StavovyProstorRobota prostor, int cilX, int cilY, int metoda) {
        prostor.setCilovyStav(new StavRobota(cilX, cilY, 3));
        return prostor.Algoritmus(new StavRobota(2, 2, 3), metoda);
    }

    @Test
    void najdeCestuKolemZdiKazdouMetodou() {
        for (int metoda = 1; metoda <= 3; metoda++) {
            StavovyProstorRobota prostor = new StavovyProstorRobota();
            ListStavu reseni = hledej(prostor, 8, 2, metoda);

            assertNotNull(reseni, "metoda " + metoda);
            assertEquals(new Bod(2, 2), ((StavRobota) reseni.GetStavNa(0)).getPoziceRobota());
            assertEquals(new Bod(8, 2), ((StavRobota) reseni.GetStavNa(reseni.GetPocetStavu() - 1)).getPoziceRobota());
            // The step count equals the number of path states minus one, because the start state
            // is included.
            assertEquals(reseni.GetPocetStavu() - 1, prostor.getPocetKroku());
            for (int i = 1; i < reseni.GetPocetStavu(); i++) {
                Bod pred = ((StavRobota) reseni.GetStavNa(i - 1)).getPoziceRobota();
                Bod bod = ((StavRobota) reseni.GetStavNa(i)).getPoziceRobota();
                // Neighbouring path states differ by at most one in x and in y, so each step goes
                // to one of the eight adjacent cells.
                assertTrue(Math.abs(pred.x - bod.x) <= 1 && Math.abs(pred.y - bod.y) <= 1, "skok na " + bod);
                assertTrue(StavRobota.prostrediRobota.jeVolno(bod.x, bod.y), "prekazka na " + bod);
            }
            // cesta musi obejit zed spodem
            assertTrue(reseni.GetPocetStavu() > 19, "metoda " + metoda);
        }
    }

    @Test
    void zazdenyCilVratiNull() {
        // Walls on all eight neighbours of (8, 2) leave the goal unreachable, so the search
        // returns null.
        for (int x = 7; x <= 9; x++) {
            for (int y = 1; y <= 3; y++) {
                if (x != 8 || y != 2) {
                    StavRobota.prostrediRobota.setPozici(x, y, 2);
                }
            }
        }
        assertNull(hledej(new StavovyProstorRobota(), 8, 2, 2));
    }

    @Test
    void typVysledkuVraciClosedNeboOpen() {
        StavovyProstorRobota prostor = new StavovyProstorRobota();
        // Type 1 returns the closed list object itself, which holds the goal; type 2 returns the
        // open list; the same prostor is reused for both searches.
        StavovyProstor.SetTypVysledku(1);
        ListStavu closed = hledej(prostor, 8, 2, 2);
        assertSame(prostor.getClosed(), closed);
        assertTrue(closed.JeV(new StavRobota(8, 2, 3)));

        StavovyProstor.SetTypVysledku(2);
        ListStavu open = hledej(prostor, 8, 2, 2);
        assertSame(prostor.getOpen(), open);
        assertFalse(open.JePrazdny());
    }

    @Test
    void heuristikyMeriVzdalenostKCili() {
        StavovyProstorRobota prostor = new StavovyProstorRobota();
        prostor.setCilovyStav(new StavRobota(3, 4, 3));
        StavRobota stav = new StavRobota(0, 0, 3);
        // For goal (3, 4) from (0, 0), method 1 gives 0, method 2 gives 3 + 4 = 7 and method 3
        // gives √(9 + 16) = 5; VyhodnocujF stores the value as H on the state.
        double[] ocekavane = {0, 7, 5};
        for (int metoda = 1; metoda <= 3; metoda++) {
            prostor.VyhodnocujF(stav, metoda);
            assertEquals(ocekavane[metoda - 1], stav.getH(), 1e-9, "metoda " + metoda);
        }
    }

    @Test
    void cenaPosunuPocitaOtoceniAUhlopricku() {
        StavRobota stav = new StavRobota(0, 0, 1);
        // The expected values fit the number of 45° turns plus the step length: from 1 to 3 is 2
        // turns + 1 = 3, from 3 to -3 is 4 + 1 = 5, from 3 to 2 is 1 turn + √2, and from 3 to 3 is
        // 0 + 1.
        assertEquals(3, stav.pocitejCenuPosunuHeuristicky(3), 1e-9);
        stav.setSmer(3);
        assertEquals(5, stav.pocitejCenuPosunuHeuristicky(-3), 1e-9);
        assertEquals(1 + Math.sqrt(2), stav.pocitejCenuPosunuHeuristicky(2), 1e-9);
        assertEquals(1, stav.pocitejCenuPosunuHeuristicky(3), 1e-9);
        // ze sikmeho smeru vpravo nahoru na -1 jsou tri otoceni
        stav.setSmer(2);
        assertEquals(4, stav.pocitejCenuPosunuHeuristicky(-1), 1e-9);
    }

    @Test
    void expanzeHlidaOkrajMapyARohyPrekazek() {
        StavovyProstorRobota prostor = new StavovyProstorRobota();
        // v rohu mapy jsou jen tri sousede
        StavRobota roh = new StavRobota(0, 0, 3);
        prostor.Expanduj(roh);
        // In the corner (0, 0), only three of the eight neighbouring cells lie inside the map.
        assertEquals(3, roh.getDalsiStavy().GetPocetStavu());

        // vedle zdi (5, y) se neprojde pres roh zdi
        StavRobota uZdi = new StavRobota(4, 21, 3);
        prostor.Expanduj(uZdi);
        ListStavu potomci = uZdi.getDalsiStavy();
        assertTrue(potomci.JeV(new StavRobota(5, 21, 1)));
        assertTrue(potomci.JeV(new StavRobota(5, 22, 1)));
        assertFalse(potomci.JeV(new StavRobota(5, 20, 1)));
        assertEquals(7, potomci.GetPocetStavu());
        // G potomka je G rodice plus cena posunu
        StavRobota dolu = (StavRobota) potomci.GetStav(new StavRobota(4, 22, 3));
        assertEquals(uZdi.pocitejCenuPosunuHeuristicky(-3), dolu.getG(), 1e-9);
        assertSame(uZdi, dolu.getRodicovskyStav());
    }

    @Test
    void stavySeShodujiPodlePozice() {
        ListStavu list = new ListStavu();
        StavRobota a = new StavRobota(1, 1, 3);
        StavRobota b = new StavRobota(2, 1, 3);
        StavRobota c = new StavRobota(3, 1, 3);
        a.setH(5);
        b.setH(3);
        c.setH(3);
        list.PridejStav(a);
        list.PridejStav(b);
        list.PridejStav(c);

        // b and c tie at H = 3 and come back in insertion order, while a, with 5, is left out.
        assertEquals(java.util.List.of(b, c), list.GetMinStavy());
        // jiny smer na stejnem policku je tentyz stav
        assertSame(b, list.GetStav(new StavRobota(2, 1, -1)));
        // Removal also matches by position, so a state at (2, 1) facing another direction removes
        // b.
        list.OdeberStav(new StavRobota(2, 1, 1));
        assertFalse(list.JeV(b));
        assertEquals(2, list.GetPocetStavu());
    }
}
