/*
 * Checks the two icon palettes: adding an obstacle image and drawing with it on a PanelKresleni,
 * and choosing a robot icon. A press in a palette only marks a slot, and the choice takes effect
 * after nastavitAktualni or nastavAktualni. Both choices are static and shared with other tests,
 * so each test restores its choice in finally.
 */
package tallavio;

import static org.junit.jupiter.api.Assertions.*;
import static tallavio.UiPomocnik.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zennelix.pohybRobotaStavovyProstor.StavRobota;

class PaletyIkonekTest {

    JFrame okno;
    PanelKresleni panel;

    @BeforeEach
    void priprav() throws Exception {
        panel = novyPanel(new StavRobota(2, 2, 3), new StavRobota(8, 8, 3));
        naEdt(() -> {
            okno = new JFrame();
            okno.setSize(400, 400);
        });
    }

    @AfterEach
    void uklid() throws Exception {
        naEdt(okno::dispose);
    }

    private void ukaz(JPanel paleta) throws Exception {
        naEdt(() -> {
            okno.add(paleta);
            okno.setVisible(true);
        });
    }

    @Test
    void pridanaPrekazkaSeTahnePoMape(@TempDir Path adresar) throws Exception {
        // One solid colour fills the image, so the cell centre sampled later must be exactly this
        // green.
        Color zelena = new Color(10, 200, 30);
        BufferedImage obrazek = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 16 * 16; i++) {
            obrazek.setRGB(i % 16, i / 16, zelena.getRGB());
        }
        File soubor = adresar.resolve("kamen.png").toFile();
        ImageIO.write(obrazek, "png", soubor);

        PanelKresleniIkonky paleta = new PanelKresleniIkonky();
        ukaz(paleta);
        naEdt(() -> paleta.pridejPrekazku(soubor.getPath()));
        // The new icon is the last one. Slots run six to a column at 40 pixels, so index 7 sits in
        // column 1, row 1 and is pressed at (50,50). The height check covers six rows: 5*40+35 =
        // 235.
        int nova = PanelKresleniIkonky.ikony.size() - 1;
        int puvodni = PanelKresleniIkonky.aktualniIndex;
        // preferovana velikost pokryje i posledni ikonku
        assertTrue(paleta.getPreferredSize().width >= nova / 6 * 40 + 35);
        assertTrue(paleta.getPreferredSize().height >= 5 * 40 + 35);
        try {
            stiskni(paleta, nova / 6 * 40 + 10, nova % 6 * 40 + 10);
            assertEquals(puvodni, PanelKresleniIkonky.aktualniIndex, "bez OK se nic nemeni");
            naEdt(paleta::nastavitAktualni);
            assertEquals(nova, PanelKresleniIkonky.aktualniIndex);

            // Mode 3 draws obstacles by dragging, so cell (4,4) then holds the new icon index and
            // is painted green.
            naEdt(() -> panel.setNastaveni(3));
            tahni(panel, 4 * 20 + 5, 4 * 20 + 5);
            assertEquals(nova, StavRobota.prostrediRobota.getPozici(4, 4));
            assertEquals(zelena, PanelKresleniTest.barva(panel, 4, 4));
        } finally {
            // Restores the static choice so later tests draw with their usual obstacle.
            PanelKresleniIkonky.aktualniIndex = puvodni;
        }
    }

    @Test
    void volbaRobotaMeniIkonkuNaMape() throws Exception {
        PanelKresleniIkonkyRobota paleta = new PanelKresleniIkonkyRobota();
        ukaz(paleta);
        assertTrue(paleta.getPreferredSize().width >= 35);
        try {
            // Pixel (10,50) falls in the second slot, icon 1.
            stiskni(paleta, 10, 50);
            assertEquals(0, PanelKresleni.getIkonkaRobota(), "bez OK se nic nemeni");
            naEdt(PanelKresleniIkonkyRobota::nastavAktualni);
            assertEquals(1, PanelKresleni.getIkonkaRobota());
            assertEquals(new Color(0x00a0a0), PanelKresleniTest.barva(panel, 2, 2));
            // A diagonal heading (2) must show the same robot colour.
            naEdt(() -> panel.setZacatekACil(new StavRobota(2, 2, 2), new StavRobota(8, 8, 3)));
            assertEquals(new Color(0x00a0a0), PanelKresleniTest.barva(panel, 2, 2), "sikmy smer");
        } finally {
            // Selects slot 0 and confirms it, which puts back the value asserted before OK.
            stiskni(paleta, 10, 10);
            naEdt(PanelKresleniIkonkyRobota::nastavAktualni);
        }
    }
}
