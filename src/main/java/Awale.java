/*
 * Runs a two-player sowing game in a Swing window. Twelve buttons show the seed counts of holes 0
 * to 11, and clicking one calls jouer with that hole's index. jouer sows the seeds, captures from
 * the opponent's row, credits the mover's score and passes the turn. updateLabels then redraws the
 * counts and enables only the mover's buttons; when someoneWins reports the end, it swaps the
 * board for a result label and a replay button. The holes array, both scores and the joueur1 flag
 * are shared by every method, and initialise must build the components before reset or
 * updateLabels use them.
 */
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Awale extends JFrame {

	private JPanel contentPane = null;
	private JPanel grid = null;
	private JButton case1 = null;
	private JButton case2 = null;
	private JButton case3 = null;
	private JButton case4 = null;
	private JButton case5 = null;
	private JButton case6 = null;
	private JButton case7 = null;
	private JButton case8 = null;
	private JButton case9 = null;
	private JButton case10 = null;
	private JButton case11 = null;
	private JButton case12 = null;

	/**
	 * Seeds per hole. Indexes 0 to 5 are player 1's row (case1 to case6) and 6 to 11 are player
	 * 2's, so index / 6 gives the owning camp.
	 */
	private int [] holes = null;
	
	private JLabel label_score1 = null;
	private JLabel label_score2 = null;
	
	private int score1 = 0;
	private int score2 = 0;
	
	/**
	 * True while player 1 is to move. updateLabels uses it to enable one row of buttons, which is
	 * all that keeps a player from sowing the opponent's holes.
	 */
	private boolean joueur1 = true;

	private JLabel endLabel = null;
	
	private JButton endButton = null;
	/**
	 * This is the default constructor
	 */
	public Awale()
			throws HeadlessException {
		super();

		initialise();

	}

	public Awale(GraphicsConfiguration gc) {
		super(gc);

		initialise();

	}

	public Awale(String title)
			throws HeadlessException {
		super(title);

		initialise();

	}

	public Awale(String title, GraphicsConfiguration gc) {
		super(title, gc);

		initialise();

	}
/**
 * Builds the components only on the first call. The replay button calls this again after removing
 * the end widgets, so later calls only re-add the score labels and grid, then reset.
 */
private void initialise(){
	
	if(contentPane == null){
	
		contentPane = new JPanel();
		setContentPane(contentPane);
		setDefaultCloseOperation(Awale.EXIT_ON_CLOSE);
		setSize(300, 150);
		grid = new JPanel(new GridLayout(2,6));
		
		case1 = new JButton("4");
		case1.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(0);	
			}	
		});
		
		case2 = new JButton("4");
		case2.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(1);	
			}	
		});
		
		case3 = new JButton("4");
		case3.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(2);	
			}	
		});
		
		case4 = new JButton("4");
		case4.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(3);	
			}	
		});
		
		case5 = new JButton("4");
		case5.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(4);	
			}	
		});
		
		case6 = new JButton("4");
		case6.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(5);	
			}	
		});
		
		case7 = new JButton("4");
		case7.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(6);	
			}	
		});
		
		case8 = new JButton("4");
		case8.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(7);	
			}	
		});
		
		case9 = new JButton("4");
		case9.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(8);	
			}	
		});
		
		case10 = new JButton("4");
		case10.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(9);	
			}	
		});
		
		case11 = new JButton("4");
		case11.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(10);	
			}	
		});
		
		case12 = new JButton("4");
		case12.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				jouer(11);	
			}	
		});
		
		// Player 1's row is added in reverse, so holes 5 to 0 sit above holes 6 to 11 and
		// increasing indexes run round the board in the sowing direction.
		grid.add(case6);
		grid.add(case5);
		grid.add(case4);
		grid.add(case3);
		grid.add(case2);
		grid.add(case1);
		
		grid.add(case7);
		grid.add(case8);
		grid.add(case9);
		grid.add(case10);
		grid.add(case11);
		grid.add(case12);
		
		holes = new int[12];
		
		label_score1 = new JLabel("Score joueur 1");
		label_score2 = new JLabel("Score joueur 2");
		
		endLabel = new JLabel("Fin de partie");
		endButton = new JButton("Rejouer");
		
		endButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				contentPane.remove(endLabel);
				contentPane.remove(endButton);
				initialise();
				
			}
			
		});
	}
		
	contentPane.add(label_score1);
	contentPane.add(grid);
	contentPane.add(label_score2);
	
	reset();
	
}
private void reset(){
	
	score1 = 0;
	score2 = 0;
	
	for(int i = 0 ; i < 12 ; i++){
		holes[i] = 4;
	}
	
	joueur1 = true;
	
	updateLabels();

}
private void updateLabels(){
	
	// The turn has already been passed when jouer calls this, so someoneWins tests the player
	// about to move. The end view replaces the three board components, and the lines below still
	// refresh the hidden buttons.
	if(someoneWins()){
		
		contentPane.remove(label_score1);
		contentPane.remove(grid);
		contentPane.remove(label_score2);
		
		contentPane.add(endLabel);
		contentPane.add(endButton);
		
		if(score1 > score2){
			endLabel.setText("Le joueur 1 gagne ("+score1+" contre "+score2+")");
		}else if(score2 > score1){
			endLabel.setText("Le joueur 2 gagne ("+score2+" contre "+score1+")");
		}else{
			endLabel.setText("Égalité ("+score1+" contre "+score2+")");
		}
		this.repaint();
	}
	
	label_score1.setText("Joueur 1 : "+score1);
	label_score2.setText("Joueur 2 : "+score2);
	
	case1.setText(""+holes[0]);
	case2.setText(""+holes[1]);
	case3.setText(""+holes[2]);
	case4.setText(""+holes[3]);
	case5.setText(""+holes[4]);
	case6.setText(""+holes[5]);
	
	case7.setText(""+holes[6]);
	case8.setText(""+holes[7]);
	case9.setText(""+holes[8]);
	case10.setText(""+holes[9]);
	case11.setText(""+holes[10]);
	case12.setText(""+holes[11]);
	
	case1.setEnabled(joueur1);
	case2.setEnabled(joueur1);
	case3.setEnabled(joueur1);
	case4.setEnabled(joueur1);
	case5.setEnabled(joueur1);
	case6.setEnabled(joueur1);
	
	case7.setEnabled(!joueur1);
	case8.setEnabled(!joueur1);
	case9.setEnabled(!joueur1);
	case10.setEnabled(!joueur1);
	case11.setEnabled(!joueur1);
	case12.setEnabled(!joueur1);
}
private void jouer(int caseNumber){
	
	// Clicking an empty hole does nothing and keeps the turn.
	if(holes[caseNumber] == 0){
		return;
	}
	
	// This keeps the board from before sowing, to restore it when the move is refused below.
	int [] backup = new int[12];
	for(int i = 0 ; i < 12 ; i++){
		backup[i] = holes[i];
	}
	
	int i = caseNumber;
	
	// Moves one seed per step to the next index modulo 12. With 12 or more seeds, a seed dropped
	// back into the starting hole keeps the loop running and is picked up again, so that hole ends
	// empty. Example: 3 seeds in hole 4 go to holes 5, 6 and 7, leaving i at 7.
	while(holes[caseNumber] != 0){
		i++;
		holes[caseNumber]--;
		holes[i % 12]++;
	}
	// The board as sown, before the capture, for the starvation checks below.
	int [] sown = holes.clone();
	
	// capture backwards through the opponent's holes holding 2 or 3 seeds
	int camp = joueur1 ? 1 : 0;
	int score = 0;
	// Continuing the example, if holes 7 and 6 held 1 and 2 they now hold 2 and 3. Both are taken,
	// so score becomes 5, and the walk stops at hole 5 in the mover's own camp.
	while(i % 12 / 6 == camp && (holes[i % 12] == 2 || holes[i % 12] == 3)){
		score += holes[i % 12];
		holes[i % 12] = 0;
		i--;
	}
	
	
	// Seeds left in the opponent's camp after the capture.
	int remainsForOpponent = 0;
	int start=6*camp;
	for(int c = start; c<start+6 ; c++){
		remainsForOpponent += holes[c];
	}
	// The move left the opponent's camp empty, so the captured seeds are not added to either
	// score and the opponent's row is given back as sown.
	if(remainsForOpponent <= 0){
		remainsForOpponent = 0;
		for(int c = start; c<start+6 ; c++){
			remainsForOpponent += sown[c];
		}
		if(remainsForOpponent > 0){
			for(int c = start; c<start+6 ; c++){
				holes[c] = sown[c];
			}
		}else{
			// The opponent's row was empty even after sowing, so the whole board is restored. This
			// extra flip cancels the one below, leaving the same player to move.
			for(int c = 0; c<12 ; c++){
				holes[c] = backup[c];
			}
			joueur1 = !joueur1;
		}
	}else{
		if(joueur1){
			score1+=score;
		}else{
			score2+=score;
		}
	}
	joueur1 = !joueur1;
	updateLabels();
}
private boolean someoneWins(){
	// 25 of the 48 seeds is a majority, and a total above 42 leaves fewer than 6 seeds on the
	// board.
	if(score1 > 24 || score2 > 24 || score1+score2 > 42){
		return true;
	}
	// It also ends when the player to move has no hole to play, or none that feeds an empty opponent.
	int start = joueur1 ? 0 : 6;
	int opponent = 0;
	for(int c = 6-start; c<12-start ; c++){
		opponent += holes[c];
	}
	for(int c = start; c<start+6 ; c++){
		// A hole is playable if the opponent has seeds, or if its seeds carry past the mover's
		// last hole. For player 2, hole 9 with 3 seeds gives 12 >= 12, so it counts.
		if(holes[c] > 0 && (opponent > 0 || c+holes[c] >= start+6)){
			return false;
		}
	}
	return true;
}
public static void main(String[] args) {
	Awale app = new Awale("Awalé");
	app.setVisible(true);
}
}
