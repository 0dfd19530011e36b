/*
 * Runs a logic puzzle in a Swing window. Seven boolean expressions combine the player variables P,
 * Q, S and R with fourteen random constants, and the player switches each variable from false to
 * true once, in any order. The button listeners only set a flag, hide their button and advance
 * turn. The endless loop in main recomputes every expression, writes its text into the labels and
 * stores the count of true expressions under the current turn. The listeners and that loop share
 * state through static fields; once all four flags are set, the loop shows the total and offers a
 * replay that resets those fields.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Logiku extends JFrame
{
/**
 * Each of these is pressed at most once per game, then hidden until a replay shows it again.
 */
private JButton p,q,s,r;
private static JButton help;

/**
 * Random constants, two per expression: expression i reads log_var[2i] and log_var[2i+1].
 */
private static boolean[]log_var=new boolean[14];
private static boolean[]log_result=new boolean[7];
private static volatile boolean var_p=false,var_q=false,var_s=false,var_r=false;
private static JLabel[]line=new JLabel[7];
private static String[]logical_string=new String[7];
/**
 * Number of variables already pressed: 0 at the start and 4 after the last press; it indexes
 * score.
 */
private static int turn=0;
/**
 * score[t] holds the count of true expressions after t presses; only indices 0 to 4 are ever
 * written or summed.
 */
private static int[]score=new int[6];
private static int totscore=0;
private static JLabel scorelabel;
/**
 * False while the replay prompt is shown, so the main loop stops evaluating.
 */
private static volatile boolean play=true;
private static JButton yes,no;
private static JLabel playagain;

Logiku()
{
// With a null layout, every component is placed by its own setBounds call.
setLayout(null);

playagain=new JLabel();
playagain.setBounds(250, 300, 200, 50);
playagain.setVisible(false);
playagain.setText("do you want to play again?");
add(playagain);

yes=new JButton("yes");
yes.setBounds(250, 350, 100,50);
yes.setVisible(false);
add(yes);

no=new JButton("no");
no.setBounds(350, 350, 100, 50);
no.setVisible(false);
add(no);

scorelabel=new JLabel();
scorelabel.setBounds(0, 500, 300, 100);
scorelabel.setVisible(true);
scorelabel.setFont(new Font("Arial",Font.PLAIN, 20));
add(scorelabel);

help=new JButton("help");
help.setBounds(0, 600, 100, 50);
help.setVisible(true);
add(help);

p=new JButton("P") ;
p.setBounds(200,600,50,50);
p.setVisible(true);
add(p);

q=new JButton("Q") ;
q.setBounds(300,600,50,50);
q.setVisible(true);
add(q);

s=new JButton("S") ;
s.setBounds(400,600,50,50);
s.setVisible(true);
add(s);

r=new JButton("R") ;
r.setBounds(500,600,50,50);
r.setVisible(true);
add(r);

// Rows are 60 pixels apart, so the seven expression labels sit at y = 10, 70, …, 370.
int y=10;
for(int i=0;i<7;i++)
{
line[i]=new JLabel();
line[i].setFont(new Font("Arial",Font.PLAIN, 20));
line[i].setBounds(10, y, 690, 20);
y+=60;
add(line[i]);
}

eventhelp helpe=new eventhelp();
help.addActionListener(helpe);

eventsetp true_p=new eventsetp();
p.addActionListener(true_p);

eventsets true_s=new eventsets();
s.addActionListener(true_s);

eventsetq true_q=new eventsetq();
q.addActionListener(true_q);

eventsetr true_r=new eventsetr();
r.addActionListener(true_r);

eventno nope=new eventno();
no.addActionListener(nope);

eventyep yep=new eventyep();
yes.addActionListener(yep);
}

public class eventno  implements ActionListener
{

	@Override
	public void actionPerformed(ActionEvent e) {
		// Declining a replay ends the program.
		System.exit(0);
	}
}
public class eventyep implements ActionListener
{

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The new game starts from turn 0, so the first pass writes score[0] for the all-false
		// state.
		turn=0;
		// Each game draws a fresh set of constants, so the expressions differ from the previous
		// game.
		for(int i=0;i<14;i++)
		{
		double ran=Math.random();
		if(ran<0.5)
			log_var[i]=false;
		else
			log_var[i]=true;
		}
		for(int i=0;i<7;i++)
		{
			line[i].setVisible(true);
		}
		var_p=false;
		var_r=false;
		var_q=false;
		var_s=false;
		s.setVisible(true);
		r.setVisible(true);
		q.setVisible(true);
		p.setVisible(true);
		for(int i=0;i<5;i++)
			score[i]=0;
		totscore=0;
		help.setVisible(true);
		scorelabel.setVisible(true);
		// Evaluation resumes only after the flags, constants and scores above are reset.
		play=true;
		yes.setVisible(false);
		no.setVisible(false);
		playagain.setVisible(false);
		
	}
	
}
public static boolean gameover()
{
	// The game ends once all four variables are true.
	if(var_p==true && var_q==true && var_s==true && var_r==true)
		return true;
	else
		return false;
	
}
   
public class eventsetr implements ActionListener
{

	@Override
	public void actionPerformed(ActionEvent e) {
		// The loop writes the current count into score[turn], so this press moves scoring to the
		// next slot.
		turn++;
		var_r=true;
		r.setVisible(false);
	}
	
}
public class eventsetq implements ActionListener
{

	@Override
	public void actionPerformed(ActionEvent e) {
		turn++;
		var_q=true;
		q.setVisible(false);
	}
	
}
public class eventsets implements ActionListener
{

	@Override
	public void actionPerformed(ActionEvent e) {
		turn++;
		var_s=true; 
		s.setVisible(false);
	}
	
}
public class eventsetp implements ActionListener
{

	@Override
	public void actionPerformed(ActionEvent e) {
		turn++;
		var_p=true;
		p.setVisible(false);
	}
	
}
public class eventhelp implements ActionListener
{
 public void actionPerformed(ActionEvent e)
 {
	 JOptionPane.showMessageDialog(null, "At the beginning, P, Q, R and S are FALSE. At the end of the game, after 4 steps, they are TRUE.", "Help", JOptionPane.PLAIN_MESSAGE);
	 JOptionPane.showMessageDialog(null, "Essentially, you have only to choose in which order to change each of them from FALSE to TRUE, in order to sum the highest score", "Help", JOptionPane.PLAIN_MESSAGE);
 }
}
public static void main(String args[])
{
	JOptionPane.showMessageDialog(null, "Open source public domain software - Sam Doe (2014) & Lee Roe (2015)", "Logiku 2014 - version 1  ", JOptionPane.PLAIN_MESSAGE);
	
	Logiku frame=new Logiku();
	frame.setSize(700,670);
	frame.setVisible(true);
	frame.setResizable(false);
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.setTitle("Logiku");
	// Clears the five summed slots before the first game.
	for(int i=0;i<5;i++)
		score[i]=0;
	for(int i=0;i<14;i++)
	{
	double ran=Math.random();
	if(ran<0.5)
		log_var[i]=false;
	else
		log_var[i]=true;
	}
	// keep re-evaluating the expressions and the score while a game is running
	while(true)
	{
		// While play is false, the loop spins without touching any component.
		if(play==false)
			continue;
		// Taken before the variables are read, so the pass that ends the game counts the final state.
		boolean over=gameover();
		// Example with all variables false and log_var[10] and log_var[11] false: result 5 is
		// (false OR true) AND (true AND true) = true.
		log_result[0]=((var_p && log_var[0])||(log_var[1] && var_s));
		log_result[1]=(log_var[2]&& (var_q||(var_r && log_var[3])));
		log_result[2]=(((var_p && log_var[4])|| log_var[5])&& var_s);
		log_result[3]=((var_s && !log_var[6])||(var_r && !log_var[7]));
		log_result[4]=((var_q && !log_var[8])||(var_p && !log_var[9]));
		log_result[5]=((var_s || !log_var[10])&& (!var_r && !log_var[11]));
		log_result[6]=((var_p || !log_var[12])&& (!var_s && !log_var[13]));
		logical_string[0]="( P AND "+log_var[0]+") OR ( "+log_var[1]+" AND S ) = "+log_result[0];
		logical_string[1]=log_var[2]+" AND [ Q OR ( R AND "+log_var[3]+" ) ]= "+log_result[1];
		logical_string[2]="[ ( P AND "+log_var[4]+" ) OR "+ log_var[5]+" ] AND S = "+log_result[2];
		logical_string[3]="( S AND NOT "+log_var[6]+" ) OR ( R AND NOT "+log_var[7]+" )="+log_result[3];
		logical_string[4]="( Q AND NOT "+log_var[8]+" ) OR ( P AND NOT "+log_var[9]+" ) "+log_result[4];
		logical_string[5]="( S OR NOT "+log_var[10]+" ) AND NOT ( R OR "+log_var[11]+" )="+log_result[5];
		logical_string[6]="( P OR NOT "+log_var[12]+" ) AND NOT ( S OR "+log_var[13]+" ) ="+log_result[6];
		for(int i=0;i<7;i++)
			line[i].setText(logical_string[i]);
		// Counts how many of the seven expressions are currently true.
		int temp=0;
		for(int i=0;i<7;i++)
		{
		if(log_result[i]==true)
			temp++;
		}
		// Overwritten on every pass, so each slot keeps the count for the latest state reached
		// within that turn; for example, three true expressions after two presses give score[2] =
		// 3.
		score[turn]=temp;
		// Sums the start state and the four states after each press, so the total lies between 0
		// and 35.
		totscore=score[0]+score[1]+score[2]+score[3]+score[4];	
		scorelabel.setText("total score: "+totscore+"          score: "+score[turn]);
		// Uses the state captured before this pass, so the final state's score is included in the
		// total shown.
		if(over==true)
		{
			JOptionPane.showMessageDialog(null, "you scored: "+totscore+" points", "game over", JOptionPane.PLAIN_MESSAGE);
			for(int i=0;i<7;i++)
			{
				line[i].setVisible(false);
			}
			help.setVisible(false);
			scorelabel.setVisible(false);
			// Pauses the loop until the yes listener sets play back to true.
			play=false;
			yes.setVisible(true);
			no.setVisible(true);
			playagain.setVisible(true);
	 
		}
	}

}
}
