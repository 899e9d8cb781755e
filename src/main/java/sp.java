import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class sp extends JPanel implements MouseListener  {
    
    //le dragon fractal
    static final long serialVersionUID=200414L;
    int xmax,ymax;
    int Niter; //les 'niveaux' du dragon, leurs nombres
    int X0,Y0; //l'origine du dessin
    int dir;  //la direction: 0, 1, ..., 7 avec 0=N, 1 = NE, etc.
    int Xp,Yp; //les dernieres coordonnees entieres
    double l;   //la longueur d'un pas initial
    double x,y; //les coordonnees 'floating'
    char or;   //l'orientation initiale voulue: N, S, O, E
    TextField tfn,tfl,tor;
    TextField lcalc; //l'indicateur de calcul en cours
    
    public sp () {
        //le patern
        Font f1 = new Font("SansSerif", Font.PLAIN, 10);
        // This local l shadows the step-length field, hence this.l below.
        Label l;
        
        //l'orientation
        add (l=new Label("Orientation initiale (N, S, O, E)"));
        nlab(l, f1);
        or='E';
        add (tor = new TextField("E",1));
        
        //les itérations
        add (l=new Label("Itérations : "));
        nlab(l, f1);
        this.Niter=2;
        add (tfn = new TextField("2",10));
        
        //la longueur initiale
        add (l=new Label("Longueur d'un pas (en pixels)"));
        nlab(l, f1);
        this.l=8.;
        add (tfl = new TextField("8.0",10));
        //l'indicateur de calcul
        add (lcalc = new TextField(20));
        lcalc.setFont(f1);
        lcalc.setBackground(Color.black);
        lcalc.setForeground(Color.white);
        
        //le listener de la souris
        addMouseListener (this);
    }
    
    private void nlab (Label l, Font f) {
        l.setFont(f);
        l.setBackground(Color.black);
        l.setForeground(Color.white);
    }
    
    public void init () {
        x=Xp=X0; y=Yp=Y0; //x,y floats, Xp,Yp ints
        // Maps N, E, S, O to directions 0, 2, 4, 6. The value of or is only ever one of NSOE, so
        // indexOf never returns -1 here.
        dir="NESO".indexOf(or)*2;
    }
    
    /**
     * A diagonal direction moves both x and y by l, so its step is l*sqrt(2) long, e.g. about 11.3
     * pixels for l=8.
     */
    public void avance (Graphics g, double l) {
        //avance d'un pas de l pixels
        switch (dir) {
            case 1: case 2: case 3: x+=l; break;
            case 7: case 6: case 5: x-=l; break;
        }
        switch (dir) {
            // North lowers y because screen y grows downward.
            case 0: case 1: case 7: y-=l; break;
            case 3: case 4: case 5: y+=l; break;
        }
        // x and y keep their fractions so truncation never accumulates; a line is drawn only when
        // the integer pixel changes.
        int xt = (int)x, yt=(int)y;
        if (xt!=Xp || yt!=Yp) g.drawLine(Xp, Yp, xt, yt);
        Xp=xt; Yp=yt;
    }
    
    public void gauche (Graphics g) {
        //avance 1 et realigne
        this.avance(g,l);
        // Two 45° turns around a half step give a net 90° left turn (dir-2 mod 8); droite mirrors
        // this to the right.
        dir=(dir+7)%8; this.avance(g,l/2.0);
        dir=(dir+7)%8; this.avance(g,l);
    }
    
    public void droite (Graphics g) {
        //avance 1, realigne, avance 1/2, realigne, avance 1
        this.avance(g,l); dir=(dir+1)%8;
        this.avance(g,l/2.);
        dir=(dir+1)%8; this.avance(g,l);
    }
    
    /**
     * Each level calls two of the level below, so Niter=n gives 2^n-1 turns; Niter has no upper
     * bound, so time grows exponentially.
     */
    public void sn (int n, Graphics g) {
        //trace |Sn>
        if (n>0) {sn(n-1,g); gauche(g); snm1(n-1,g);}
    }
    
    public void snm1 (int n, Graphics g) {
        //trace <Sn-1|
        if (n>0) {this.sn(n-1,g); droite(g); this.snm1(n-1,g);}
    }
    
    public void update(Graphics g) {paint(g);}
    
    public void paint (Graphics g) {
        lcalc.setText("Calcul en cours");
        //nouvelle image : le tracé du dragon
        if (xmax!=this.getWidth()||ymax!=this.getHeight()) {
            //le redimensionnement
            xmax = this.getWidth(); ymax = this.getHeight();
            // The origin is re-centred only on resize, so a clicked origin survives repaints.
            X0 = xmax/2; Y0 = ymax/2; //l'origine
        }
        // Resets the pen to the origin and the starting direction before each full redraw.
        this.init();
        g.setColor(Color.black);
        g.fillRect(0,0,xmax,ymax);
        g.setColor(Color.white);
        this.avance(g,l);  //entree
        this.sn(Niter,g);  //au celbre dragon lui meme
        this.avance(g,l);  //sortie
        lcalc.setText("");
    }
    
    public void mousePressed(MouseEvent event) {
        //les zones sensibles du 'panel'
        String torText=tor.getText().toUpperCase();
        if (torText.length()>0) {
            char ORIENTATION=torText.charAt(0);
            if ("NSOE".indexOf(ORIENTATION)!=-1) or=ORIENTATION;
        }
        tor.setText(Character.toString(or));
        int NITER=Niter;
        try {
            NITER=Integer.parseInt(tfn.getText());
            // Invalid or non-positive input keeps the previous value, and the field is rewritten
            // with the value in use.
            if (NITER>0) Niter=NITER;
        } catch (NumberFormatException e) {}
        tfn.setText(Integer.toString(Niter));
        double L = l;
        try {
            L=Double.parseDouble(tfl.getText());
            if (L>0.) {l=L;}
        } catch (NumberFormatException e) {}
        tfl.setText(Double.toString(l));
        // Clicks at y<=20 only apply the settings and leave the origin unchanged.
        if (event.getY()>20) {
            X0=event.getX(); Y0=event.getY();
            init();
        }
        this.repaint();
    }
    
    public void mouseReleased(MouseEvent event) {}
    public void mouseClicked(MouseEvent event) {}
    public void mouseEntered(MouseEvent event) {}
    public void mouseExited(MouseEvent event) {}
    
    public static void main(String[] args) {
        //cadre de visualisation
        //et creation du 'sp'
        int width=800, height=800;
        sp lsp = new sp();
        JFrame frame = new JFrame("La symétrie perturbée");
        frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
        frame.add(lsp);
        frame.setSize(width,height);
        frame.setVisible(true);
    }
} //class sp
