/*
 * Tests mouse editing on a PanelKresleni built with start (2,2) and goal (8,8): placing the start
 * and goal, drawing and erasing obstacles, and stepping the robot and undoing steps. Results are
 * read from the static map in StavRobota.prostrediRobota and from pixel colours sampled by barva.
 * As used here, mode 0 sets the start, 1 the goal, 2 steps the robot, 3 draws obstacles, and 4
 * erases or steps back.
 */
package tallavio;

import static org.junit.jupiter.api.Assertions.*;
import static tallavio.UiPomocnik.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zennelix.pohybRobotaStavovyProstor.Bod;
import zennelix.pohybRobotaStavovyProstor.ProstrediRobota;
import zennelix.pohybRobotaStavovyProstor.StavRobota;

class PanelKresleniTest {

    /**
     * These are the colours expected at a cell centre for the robot, the goal and the trail a step
     * leaves behind.
     */
    static final Color ROBOT = new Color(0xe08000);
    static final Color CIL = new Color(0xc000c0);
    static final Color STOPA = new Color(0xffe0a0);

    PanelKresleni panel;
    StavRobota zacatek;
    StavRobota cil;

    @BeforeEach
    void priprav() throws Exception {
        zacatek = new StavRobota(2, 2, 3);
        cil = new StavRobota(8, 8, 3);
        panel = novyPanel(zacatek, cil);
    }

    /** barva uprostred policka po vykresleni panelu */
    static Color barva(PanelKresleni panel, int x, int y) {
        // Paints the whole grid at 20 pixels per cell and samples the centre, so cell (3,6) is
        // read at pixel (70,130).
        BufferedImage obr = new BufferedImage(ProstrediRobota.velikostX * 20, ProstrediRobota.velikostY * 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = obr.getGraphics();
        panel.paintComponent(g);
        g.dispose();
        return new Color(obr.getRGB(x * 20 + 10, y * 20 + 10));
    }

    private void klikni(int rezim, int x, int y) throws Exception {
        naEdt(() -> panel.setNastaveni(rezim));
        // The offsets +7 and +15 stay inside one 20-pixel cell, so cell (5,1) is pressed at
        // (107,35).
        stiskni(panel, x * 20 + 7, y * 20 + 15);
    }

    @Test
    void nastaviZacatekACil() throws Exception {
        klikni(0, 5, 1);
        klikni(1, 3, 6);

        assertEquals(new Bod(5, 1), panel.getZacatecni().getPoziceRobota());
        // Asserts on cil itself, so the panel moves the goal object it was given.
        assertEquals(new Bod(3, 6), cil.getPoziceRobota());
        // klepnuti do okraje za mrizkou nic nemeni
        klikni(0, ProstrediRobota.velikostX, 1);
        klikni(4, 1, ProstrediRobota.velikostY);
        assertEquals(new Bod(5, 1), panel.getZacatecni().getPoziceRobota());
        assertEquals(ROBOT, barva(panel, 5, 1));
        assertEquals(CIL, barva(panel, 3, 6));
    }

    @Test
    void tazeniPridaPrekazkyAMazaniJeOdebere() throws Exception {
        int prekazka = PanelKresleniIkonky.aktualniIndex;
        klikni(3, 4, 4);
        assertEquals(0, StavRobota.prostrediRobota.getPozici(4, 4), "stisk sam prekazku neprida");

        // Dragging in mode 3 fills each cell passed over, and a drag past the right edge must
        // change nothing.
        tahni(panel, 4 * 20 + 5, 4 * 20 + 5);
        tahni(panel, 5 * 20 + 5, 4 * 20 + 5);
        tahni(panel, ProstrediRobota.velikostX * 20 + 5, 4 * 20 + 5);
        assertEquals(prekazka, StavRobota.prostrediRobota.getPozici(4, 4));
        assertEquals(prekazka, StavRobota.prostrediRobota.getPozici(5, 4));

        klikni(4, 4, 4);
        naEdt(() -> panel.setZacatekACil(zacatek, cil));
        // reset bere mapu ze zalohy, ktera zmeny drzi take
        assertEquals(0, StavRobota.prostrediRobota.getPozici(4, 4));
        assertEquals(prekazka, StavRobota.prostrediRobota.getPozici(5, 4));
    }

    @Test
    void posunRobotaAKrokZpet() throws Exception {
        // A step from (2,2) to (3,3) leaves -3 in the old cell, drawn as trail. Mode 4 on the new
        // cell then steps back and clears it.
        klikni(2, 3, 3);
        assertEquals(-3, StavRobota.prostrediRobota.getPozici(2, 2));
        assertEquals(ROBOT, barva(panel, 3, 3));
        assertEquals(STOPA, barva(panel, 2, 2));

        klikni(4, 3, 3);
        assertEquals(ROBOT, barva(panel, 2, 2));
        assertEquals(0, StavRobota.prostrediRobota.getPozici(3, 3));

        klikni(2, 3, 3);
        klikni(2, 4, 4);
        // A reset and a new start both drop the step history, so mode 4 afterwards leaves the
        // robot where it is.
        naEdt(() -> panel.setZacatekACil(zacatek, cil));
        assertEquals(0, StavRobota.prostrediRobota.getPozici(2, 2), "reset smaze stopu");
        klikni(4, 2, 2);
        assertEquals(ROBOT, barva(panel, 2, 2), "po resetu neni krok zpet");

        klikni(2, 3, 3);
        klikni(0, 6, 6);
        klikni(4, 6, 6);
        assertEquals(ROBOT, barva(panel, 6, 6), "po novem zacatku neni krok zpet");
    }

    @Test
    void krokNaCilAKrokZpet() throws Exception {
        // With the goal at (4,2), stepping onto it shows the congratulation message. A step back
        // then returns the robot to (3,2) and keeps the trail at (2,2).
        naEdt(() -> panel.setZacatekACil(zacatek, new StavRobota(4, 2, 3)));
        klikni(2, 3, 2);
        assertEquals("Gratulujeme, našel jste cíl.", zpravaPo(stisk(panel, 4 * 20 + 7, 2 * 20 + 15)));

        klikni(4, 4, 2);
        assertEquals(ROBOT, barva(panel, 3, 2));
        assertEquals(STOPA, barva(panel, 2, 2));
    }

    @Test
    void neplatnyPosunAZakazanyPanel() throws Exception {
        naEdt(() -> panel.setNastaveni(2));
        // (6,6) is not next to the robot at (2,2), so the step is refused and the robot stays.
        assertEquals("Neplatný posun!", zpravaPo(stisk(panel, 6 * 20 + 5, 6 * 20 + 5)));
        assertEquals(ROBOT, barva(panel, 2, 2));

        // A disabled panel ignores presses, so the start stays at (2,2).
        naEdt(() -> panel.setEnabled(false));
        klikni(0, 7, 7);
        assertEquals(new Bod(2, 2), panel.getZacatecni().getPoziceRobota());
    }
}
