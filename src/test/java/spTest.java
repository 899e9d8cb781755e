import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

//les tests du dragon fractal, sous un vrai affichage (xvfb-run)
public class spTest {

    static final int BLANC = Color.white.getRGB(), NOIR = Color.black.getRGB();

    //le tracé du 'sp' dans une image de la taille du panel
    static BufferedImage dessine (sp lsp) {
        BufferedImage image = new BufferedImage(lsp.getWidth(), lsp.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting also sets Xp and Yp, so the tests read them only after a draw.
        lsp.paint(image.getGraphics());
        return image;
    }

    //un clic en (x,y) après avoir écrit dans les trois champs
    static void clic (sp lsp, String or, String niter, String l, int x, int y) {
        // The click reads the three fields, so they must be filled before the event is sent.
        lsp.tor.setText(or); lsp.tfn.setText(niter); lsp.tfl.setText(l);
        lsp.mousePressed(new MouseEvent(lsp, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false));
    }

    //ce que les trois champs affichent
    static String champs (sp lsp) {
        return lsp.tor.getText() + " " + lsp.tfn.getText() + " " + lsp.tfl.getText();
    }

    @Test
    public void dessineLeDragonParDefautDepuisLeCentre () {
        sp lsp = new sp();
        lsp.setSize(400, 300);
        BufferedImage image = dessine(lsp);
        // The bottom-left corner stays black, so the background is black and the path is white.
        assertEquals(NOIR, image.getRGB(0, 299));
        assertEquals(BLANC, image.getRGB(200, 150));
        //E, 2 itérations, pas de 8 : le chemin finit 4 px à gauche et 44 px au-dessus du centre
        assertEquals(196, lsp.Xp);
        assertEquals(106, lsp.Yp);
        assertEquals(BLANC, image.getRGB(196, 106));
        assertEquals("", lsp.lcalc.getText());
    }

    @Test
    public void unClicAppliqueLesChampsEtDeplaceLOrigine () {
        sp lsp = new sp();
        lsp.setSize(400, 300);
        dessine(lsp);
        clic(lsp, "s", "4", "5", 100, 200);
        // Lowercase "s" is shown as "S", and the step length is shown as a double.
        assertEquals("S 4 5.0", champs(lsp));
        BufferedImage image = dessine(lsp);
        //vers le sud depuis le point cliqué, par les huit directions, jusqu'au bout du chemin
        assertEquals(BLANC, image.getRGB(100, 200));
        assertEquals(BLANC, image.getRGB(100, 205));
        assertEquals(NOIR, image.getRGB(200, 150));
        assertEquals(97, lsp.Xp);
        assertEquals(137, lsp.Yp);

        //des entrées fausses gardent les valeurs en vigueur ; y <= 20 garde l'origine
        clic(lsp, "x", "abc", "-1", 300, 20);
        assertEquals("S 4 5.0", champs(lsp));
        clic(lsp, "", "0", "x", 300, 20);
        assertEquals("S 4 5.0", champs(lsp));
        image = dessine(lsp);
        assertEquals(BLANC, image.getRGB(100, 205));
        assertEquals(NOIR, image.getRGB(300, 20));
    }

    @Test
    public void unRedimensionnementRecentreLOrigine () {
        sp lsp = new sp();
        lsp.setSize(400, 300);
        dessine(lsp);
        clic(lsp, "E", "2", "8", 100, 200);
        // After a resize the origin returns to the centre, here (300, 250), and the clicked point
        // no longer lies on the path.
        lsp.setSize(600, 500);
        BufferedImage image = dessine(lsp);
        assertEquals(BLANC, image.getRGB(300, 250));
        assertEquals(NOIR, image.getRGB(100, 200));
    }

    @Test
    public void chaqueOrientationPartDansSaDirection () {
        sp lsp = new sp();
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        String orientations = "NESO";
        // AWT's y axis points down, so north is -8 in y and south is +8.
        int[] dx = {0, 8, 0, -8}, dy = {-8, 0, 8, 0};
        for (int i = 0; i < 4; i++) {
            lsp.or = orientations.charAt(i);
            // Reset the origin each turn, since avance moves Xp and Yp away from it.
            lsp.X0 = 50; lsp.Y0 = 50;
            lsp.init();
            lsp.avance(image.getGraphics(), 8.);
            assertEquals("X pour " + lsp.or, 50 + dx[i], lsp.Xp);
            assertEquals("Y pour " + lsp.or, 50 + dy[i], lsp.Yp);
        }
    }
}
