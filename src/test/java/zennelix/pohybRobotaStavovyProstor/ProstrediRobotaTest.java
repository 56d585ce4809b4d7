/*
 * Tests the map class: generated maps match the static size and contain at least one cell with
 * value 2, a clone is independent of its source, and jeVolno tells which cell values count as
 * free. The tests change the static velikostX and velikostY, and vratVelikost puts back 57 × 23
 * after each test.
 */
package zennelix.pohybRobotaStavovyProstor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProstrediRobotaTest {

    @AfterEach
    void vratVelikost() {
        ProstrediRobota.velikostX = 57;
        ProstrediRobota.velikostY = 23;
    }

    @Test
    void generovanaMapaZustavaVMrizce() {
        // vychozi velikost, velka mapa s dalsimi tvary a mala mapa
        int[][] velikosti = {{57, 23}, {80, 75}, {10, 10}};
        for (int[] velikost : velikosti) {
            ProstrediRobota.velikostX = velikost[0];
            ProstrediRobota.velikostY = velikost[1];
            // Each size is generated 200 times; the field is indexed [x][y], so its length is the
            // X size and pole[0].length is the Y size.
            for (int i = 0; i < 200; i++) {
                int[][] pole = ProstrediRobota.generuj().getPole();
                assertEquals(velikost[0], pole.length);
                assertEquals(velikost[1], pole[0].length);
                // At least one cell in every generated map must hold 2, the value the other tests
                // use for walls.
                assertTrue(Arrays.stream(pole).flatMapToInt(Arrays::stream).anyMatch(v -> v == 2));
            }
        }
    }

    @Test
    void klonJeNezavislaKopie() {
        ProstrediRobota mapa = ProstrediRobota.generuj();
        mapa.setPozici(3, 4, 7);
        ProstrediRobota klon = ProstrediRobota.Klonuj(mapa);

        // assertArrayEquals compares the nested int arrays by content.
        assertArrayEquals(mapa.getPole(), klon.getPole());
        // Writes on either side after cloning must not reach the other, so mapa keeps 7 at (3, 4)
        // and 2 at (5, 6).
        klon.setPozici(3, 4, 0);
        mapa.setPozici(5, 6, 2);
        klon.setPozici(5, 6, 0);
        assertEquals(7, mapa.getPozici(3, 4));
        assertEquals(2, mapa.getPozici(5, 6));
    }

    @Test
    void volnaJsouJenPrazdnaPolicka() {
        // On a fresh map, 0 and -2 count as free, while 2 and -3 do not.
        ProstrediRobota mapa = new ProstrediRobota();
        mapa.setPozici(1, 0, -2);
        mapa.setPozici(2, 0, 2);
        mapa.setPozici(3, 0, -3);
        assertTrue(mapa.jeVolno(0, 0));
        assertTrue(mapa.jeVolno(1, 0));
        assertFalse(mapa.jeVolno(2, 0));
        assertFalse(mapa.jeVolno(3, 0));
    }
}
