package tallavio;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Jeden druh ikonky: bud obrazek, nebo barva vyplne. Ikonka s barvou nema obrazek, takze
 * getObrazek vraci null.
 */
public class DruhIkonky {

    /* obrazek ikonky */
    private BufferedImage obrazek;
    /* barva vyplne ikonky bez obrazku */
    private Color barvaVyplne;

    /**
     * @param cesta cesta k obrazku
     * @param zeSouboru true pro soubor na disku, false pro prostredek na classpath
     */
    public DruhIkonky(String cesta, boolean zeSouboru) {
        try {
            if (zeSouboru) {
                obrazek = ImageIO.read(new File(cesta));
            } else {
                obrazek = ImageIO.read(DruhIkonky.class.getResource(cesta));
            }
        } catch (IOException ex) {
            Logger.getLogger(DruhIkonky.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public DruhIkonky(Color barvaVyplne) {
        this.barvaVyplne = barvaVyplne;
    }

    public DruhIkonky(BufferedImage obrazek) {
        this.obrazek = obrazek;
    }

    public BufferedImage getObrazek() {
        return obrazek;
    }

    public Color getBarvaVyplne() {
        return barvaVyplne;
    }
}
