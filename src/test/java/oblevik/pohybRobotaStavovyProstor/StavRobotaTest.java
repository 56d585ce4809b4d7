package oblevik.pohybRobotaStavovyProstor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StavRobotaTest {

    @Test
    void generovanySmerJePlatny() {
        for (int i = 0; i < 200; i++) {
            int smer = Math.abs(StavRobota.generuj().getSmer());
            assertTrue(smer >= 1 && smer <= 4, "smer " + smer);
        }
    }

    @Test
    void cenaPosunuZeSikmehoSmeru() {
        // ze sikmeho smeru vpravo nahoru na -1 jsou tri otoceni, kazde za polovinu
        assertEquals(2.5, new StavRobota(0, 0, 2).pocitejCenuPosunu(-1), 1e-9);
    }
}
