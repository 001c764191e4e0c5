package oracle.bali.kodiak;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * Stand-in for the UI toolkit: a text editor for code, in a fixed-width font.
 */
public class CodeEditor extends JTextArea
{
    public CodeEditor()
    {
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    }

    /**
     * The offset in the text of a zero-based row and column; a column past the row's end gives
     * the end of the row, a row past the last gives the end of the text.
     */
    public int getPosition(int row, int col)
    {
        try
        {
            if (row >= getLineCount())
                return getDocument().getLength();
            int start = getLineStartOffset(row);
            return Math.min(start + col, getLineEndOffset(row));
        }
        catch (BadLocationException e)
        {
            return 0;
        }
    }
}
