/*
 * Drives the real Swing window by clicking hole buttons and reading back the buttons' texts, the
 * two score labels and which buttons are enabled. Each test gets a fresh window from the setup
 * method, and that window is disposed after the test. Helpers turn hole numbers into grid buttons
 * and flatten the board into strings, so the move sequences can be checked against whole boards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Plays through the real window, as main builds it. Holes are numbered as the code numbers them:
// 0-5 player 1's row (shown right to left on top), 6-11 player 2's row.
public class AwaleTest {

	private Awale jeu;
	private JPanel grille;

	@Before
	public void ouvrir(){
		jeu = new Awale("Awalé");
		// The grid of hole buttons is assumed to be the content pane's second child, between the
		// two score labels.
		grille = (JPanel) jeu.getContentPane().getComponent(1);
	}

	@After
	public void fermer(){
		jeu.dispose();
	}

	private JButton trou(int numero){
		// Player 1's row is laid out reversed, so hole 2 maps to component 3 and hole 5 to
		// component 0; holes 6-11 sit at their own index.
		return (JButton) grille.getComponent(numero < 6 ? 5 - numero : numero);
	}

	private void jouer(int... numeros){
		for(int numero : numeros){
			trou(numero).doClick();
		}
	}

	// The holes' texts, 0 to 11.
	private String plateau(){
		String texte = "";
		for(int i = 0 ; i < 12 ; i++){
			texte += (i == 0 ? "" : " ") + trou(i).getText();
		}
		return texte;
	}

	// Which holes can be clicked, 0 to 11.
	private String actifs(){
		String texte = "";
		for(int i = 0 ; i < 12 ; i++){
			texte += trou(i).isEnabled() ? "1" : "0";
		}
		return texte;
	}

	private String texte(int index){
		Component composant = jeu.getContentPane().getComponent(index);
		// After the game ends, index 1 holds the replay button rather than the grid, so both
		// labels and buttons are read here.
		return composant instanceof JLabel ? ((JLabel) composant).getText() : ((AbstractButton) composant).getText();
	}

	private static final String JOUEUR1 = "111111000000";
	private static final String JOUEUR2 = "000000111111";

	// A new game: twelve 4s, both scores at 0, player 1 to move.
	private void verifierNouvellePartie(){
		assertEquals("4 4 4 4 4 4 4 4 4 4 4 4", plateau());
		assertEquals("Joueur 1 : 0", texte(0));
		assertEquals("Joueur 2 : 0", texte(2));
		assertEquals(JOUEUR1, actifs());
	}

	@Test
	public void depart(){
		verifierNouvellePartie();
	}

	@Test
	public void semis(){
		jouer(0);
		// Hole 0's four seeds land in holes 1-4, and only player 2's row is then enabled.
		assertEquals("0 5 5 5 5 4 4 4 4 4 4 4", plateau());
		assertEquals(JOUEUR2, actifs());
	}

	@Test
	public void priseEtTrouVide(){
		// Hole 0 ends up holding 1 seed; player 2's move from hole 7 sows 5 seeds, the last one
		// landing in hole 0 and making 2, which player 2 captures.
		jouer(0, 8, 2, 7);
		assertEquals("Joueur 2 : 2", texte(2));
		assertEquals("0", trou(0).getText());
		String avant = plateau();
		// Clicking the now-empty hole changes nothing and keeps player 1 to move.
		jouer(0);
		assertEquals(avant, plateau());
		assertEquals(JOUEUR1, actifs());
	}

	@Test
	public void priseQuiAffameNeComptePas(){
		jouer(4, 8, 5, 10, 3, 11, 0, 7, 2, 9, 0, 6, 1, 8, 2, 9, 5, 6, 3, 11, 1, 9, 2, 10, 0, 7, 4, 11, 3);
		assertEquals("Joueur 1 : 11", texte(0));
		assertEquals("Joueur 2 : 24", texte(2));
		assertEquals("3", trou(6).getText());
		assertEquals("2", trou(7).getText());
		assertEquals(JOUEUR2, actifs());
	}

	@Test
	public void priseQuiFaitLeTourRendLeCampSeme(){
		jouer(1, 10, 3, 11, 0, 9, 0, 6, 4, 8, 0, 11, 5, 8, 0, 7, 1, 6, 0, 7, 4, 10, 0, 11, 1, 8, 3, 11, 0, 6, 5, 9, 4, 10, 1, 11);
		jouer(2);
		assertEquals("2 2 0 4 2 4 2 2 2 2 2 2", plateau());
		assertEquals("Joueur 1 : 10", texte(0));
		assertEquals("Joueur 2 : 12", texte(2));
		assertEquals(JOUEUR2, actifs());
	}

	@Test
	public void coupQuiLaisseAdversaireVideRefuse(){
		jouer(4, 7, 3, 10, 5, 9, 2, 10, 0, 6, 1, 8, 5, 7, 4, 6, 5);
		String avant = plateau();
		assertTrue(avant.startsWith("0 0 0 0 0 0 "));
		// Player 1's row is empty, and a move from hole 6 would leave it empty, so it is refused.
		jouer(6);
		assertEquals(avant, plateau());
		assertEquals(JOUEUR2, actifs());
	}

	@Test
	public void finEtRejouer(){
		jouer(2, 9, 5, 11, 3, 8, 1, 10, 4, 6, 0, 7);
		Container panneau = jeu.getContentPane();
		assertEquals(2, panneau.getComponentCount());
		assertFalse(grille.getParent() == panneau);
		assertEquals("Le joueur 2 gagne (25 contre 5)", texte(0));
		assertEquals("Rejouer", texte(1));
		((JButton) panneau.getComponent(1)).doClick();
		// The check reads the same grille field, so the replay must put that same panel back.
		verifierNouvellePartie();
	}

	@Test
	public void finQuandLeJoueurNePeutPasNourrir(){
		jouer(3, 10, 1, 8, 4, 6, 0, 7, 0, 9, 4, 10, 1, 7, 2, 7, 3, 9, 0, 8, 5, 10, 3, 9, 4, 10, 5, 11, 5);
		assertEquals("Le joueur 2 gagne (24 contre 17)", texte(0));
	}
}
