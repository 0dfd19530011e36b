import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Logiku.main runs once in this JVM, so the tests play one game after another, in name order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogikuTest
{
static String title;
static JFrame frame;
static boolean[] c;
static JLabel[] line;
static JLabel scorelabel;

@BeforeClass
public static void start() throws Exception
{
	Thread main=new Thread(() -> Logiku.main(null));
	main.setDaemon(true);
	main.start();
	title=closeDialog();
	for(long end=System.currentTimeMillis()+10000;frame==null && System.currentTimeMillis()<end;Thread.sleep(20))
		for(Frame f : Frame.getFrames())
			if(f.isShowing() && "Logiku".equals(f.getTitle()))
				frame=(JFrame)f;
	c=(boolean[])get("log_var");
	line=(JLabel[])get("line");
	scorelabel=(JLabel)get("scorelabel");
}

@Test
public void t1Start() throws Exception
{
	assertEquals("Open source public domain software - Sam Doe (2014) & Lee Roe (2015)", title);
	int n=count("");
	await(() -> scorelabel.getText(), "total score: "+n+"          score: "+n);
	assertLines("");
	assertEquals("( P AND "+c[0]+") OR ( "+c[1]+" AND S ) = false", line[0].getText());
	for(String b : new String[]{"help","P","Q","S","R"})
		assertTrue(button(b).isShowing());
}

@Test
public void t2PressQ() throws Exception
{
	press("Q");
	assertFalse(button("Q").isVisible());
	int n=count("Q");
	await(() -> scorelabel.getText(), "total score: "+(count("")+n)+"          score: "+n);
	assertLines("Q");
}

@Test
public void t3Help() throws Exception
{
	SwingUtilities.invokeLater(() -> button("help").doClick());
	assertEquals("At the beginning, P, Q, R and S are FALSE. At the end of the game, after 4 steps, they are TRUE.", closeDialog());
	assertEquals("Essentially, you have only to choose in which order to change each of them from FALSE to TRUE, in order to sum the highest score", closeDialog());
}

@Test
public void t4GameOver() throws Exception
{
	assertEquals("you scored: "+total("QPSR")+" points", finish("PSR"));
}

@Test
public void t5YesStartsANewGame() throws Exception
{
	// A player reads the prompt before pressing yes; meanwhile main waits on play.
	Thread.sleep(1000);
	press("yes");
	int n=count("");
	await(() -> scorelabel.getText(), "total score: "+n+"          score: "+n);
	assertTrue(button("P").isShowing() && button("R").isShowing() && line[6].isShowing());
	press("R");
	await(() -> scorelabel.getText(), "total score: "+(n+count("R"))+"          score: "+count("R"));
}

@Test
public void t6EveryGameEndsWithItsTotal() throws Exception
{
	finish("PQS");
	// Presses land at any point of main's pass. No state of the first game has a true expression.
	for(int game=0;game<10;game++)
	{
		press("yes");
		if(game==0)
			System.arraycopy(new boolean[]{false,false,false,false,false,false,true,true,true,true,false,true,false,true}, 0, c, 0, 14);
		assertEquals("you scored: "+total("PQSR")+" points", finish("PQSR"));
		await(() -> button("yes").isShowing() && button("no").isShowing() && !line[0].isVisible() && !line[6].isVisible(), true);
	}
}

@Test
public void t7NoExits() throws Exception
{
	int[] status={-1};
	System.setSecurityManager(new SecurityManager()
	{
		public void checkPermission(Permission perm)
		{
		}
		public void checkExit(int code)
		{
			status[0]=code;
			throw new SecurityException();
		}
	});
	try
	{
		press("no");
	}
	catch(Exception expected)
	{
	}
	finally
	{
		System.setSecurityManager(null);
	}
	assertEquals(0, status[0]);
}

// The seven expressions as the window writes them, once the buttons in pressed have been pressed.
static boolean[] expressions(String pressed)
{
	boolean p=pressed.contains("P"),q=pressed.contains("Q"),s=pressed.contains("S"),r=pressed.contains("R");
	return new boolean[]{p && c[0] || c[1] && s, c[2] && (q || r && c[3]), (p && c[4] || c[5]) && s, s && !c[6] || r && !c[7],
		q && !c[8] || p && !c[9], (s || !c[10]) && !(r || c[11]), (p || !c[12]) && !(s || c[13])};
}

static int count(String pressed)
{
	int n=0;
	for(boolean b : expressions(pressed))
		n+=b ? 1 : 0;
	return n;
}

// The sum of the true expressions over the five states of a game played in this order.
static int total(String order)
{
	int n=0;
	for(int i=0;i<=4;i++)
		n+=count(order.substring(0, i));
	return n;
}

// Presses the buttons in order, then closes the game-over dialog and returns its message.
static String finish(String order) throws Exception
{
	for(char b : order.toCharArray())
		press(""+b);
	return closeDialog();
}

// Each line shows its expression's result for the constants drawn.
static void assertLines(String pressed)
{
	boolean[] e=expressions(pressed);
	for(int i=0;i<7;i++)
		assertTrue(line[i].isShowing() && line[i].getText().endsWith(""+e[i]));
}

static void press(String text) throws Exception
{
	await(() -> button(text).isShowing(), true);
	SwingUtilities.invokeAndWait(() -> button(text).doClick());
}

static JButton button(String text)
{
	for(Component b : frame.getContentPane().getComponents())
		if(b instanceof JButton && ((JButton)b).getText().equals(text))
			return (JButton)b;
	return null;
}

static String closeDialog() throws Exception
{
	for(long end=System.currentTimeMillis()+10000;System.currentTimeMillis()<end;Thread.sleep(20))
		for(Window w : Window.getWindows())
			if(w instanceof JDialog && w.isShowing())
			{
				// Closed as a player would, once it is up: closed at once, the dialog that main shows
				// can leave main blocked in it.
				Thread.sleep(100);
				JOptionPane pane=(JOptionPane)((JDialog)w).getContentPane().getComponent(0);
				SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
				return (String)pane.getMessage();
			}
	throw new AssertionError("no dialog");
}

static void await(Supplier<Object> actual, Object expected) throws Exception
{
	for(long end=System.currentTimeMillis()+5000;!expected.equals(actual.get()) && System.currentTimeMillis()<end;)
		Thread.sleep(20);
	assertEquals(expected, actual.get());
}

static Object get(String name) throws Exception
{
	Field f=Logiku.class.getDeclaredField(name);
	f.setAccessible(true);
	return f.get(null);
}
}
