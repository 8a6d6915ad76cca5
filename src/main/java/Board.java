import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// The game's screen: the round, the trick on the table and the user's hand with a cursor.
public class Board extends Canvas {

	static final String RANKS = "23456789TJQKA";
	private static final String SUITS = "CDHS";

	// The deal's number, from 1.
	static int round;
	// One String a suit (index suit - 1): the rank letters of this deal's played tiles.
	static String[] playedRanks = new String[4];

	final GameState state;
	private final TileSelector selector;
	// The index of the tile under the cursor in the user's hand, suit after suit.
	private int cursor;

	public Board(GameState state, TileSelector selector) {
		this.state = state;
		this.selector = selector;
		deal();
	}

	private void deal() {
		round++;
		for (int s = 0; s < 4; s++) {
			playedRanks[s] = "";
		}
		state.deal();
		cursor = 0;
	}

	private void play(int tile) {
		state.table.addElement(new Integer(tile));
		playedRanks[tile / 100 - 1] += RANKS.charAt(tile % 100);
	}

	private Vector userTiles() {
		Vector tiles = new Vector();
		for (int s = 0; s < 4; s++) {
			Vector pool = (Vector)state.hands[0].elementAt(s);
			for (int k = 0; k < pool.size(); k++) {
				tiles.addElement(pool.elementAt(k));
			}
		}
		return tiles;
	}

	// Called by TimingClock: ends a full trick, or lets a computer player play.
	public synchronized void step() {
		if (state.table.size() == 4) {
			state.leader = state.winner();
			state.table.removeAllElements();
			if (userTiles().size() == 0) {
				deal();
			}
		} else if (state.turn() != 0) {
			play(selector.pickTile(state.hands[state.turn()]));
		}
		repaint();
	}

	protected synchronized void keyPressed(int keyCode) {
		Vector tiles = userTiles();
		int action = getGameAction(keyCode);
		if (action == LEFT && cursor > 0) {
			cursor--;
		} else if (action == RIGHT && cursor < tiles.size() - 1) {
			cursor++;
		} else if (action == FIRE && state.table.size() < 4 && state.turn() == 0) {
			int tile = (int)tiles.elementAt(cursor);
			Vector hand = state.hands[0];
			// While the user holds the led suit, another suit is refused.
			if (state.table.size() > 0 && tile / 100 != state.tileAt(0) / 100
					&& ((Vector)hand.elementAt(state.tileAt(0) / 100 - 1)).size() > 0) {
				return;
			}
			((Vector)hand.elementAt(tile / 100 - 1)).removeElement(new Integer(tile));
			play(tile);
			if (cursor == tiles.size() - 1 && cursor > 0) {
				cursor--;
			}
		}
		repaint();
	}

	private static String name(int tile) {
		return "" + RANKS.charAt(tile % 100) + SUITS.charAt(tile / 100 - 1);
	}

	protected synchronized void paint(Graphics g) {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int fh = font.getHeight();
		g.setFont(font);
		g.setColor(0x006000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		g.drawString("Round " + round, 2, 2, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < state.table.size(); i++) {
			int player = (state.leader + i) % 4;
			g.drawString((player == 0 ? "You" : "Player " + player) + ": " + name(state.tileAt(i)),
					2, (i + 2) * fh, Graphics.TOP | Graphics.LEFT);
		}
		Vector tiles = userTiles();
		int cw = getWidth() / 7;
		for (int i = 0; i < tiles.size(); i++) {
			int x = i % 7 * cw;
			int y = getHeight() - (2 - i / 7) * (fh + 4);
			g.setColor(i == cursor ? 0xFFFF00 : 0xFFFFFF);
			g.fillRect(x + 1, y, cw - 2, fh + 2);
			g.setColor(0);
			g.drawString(name((int)tiles.elementAt(i)), x + 3, y + 1, Graphics.TOP | Graphics.LEFT);
		}
	}
}
