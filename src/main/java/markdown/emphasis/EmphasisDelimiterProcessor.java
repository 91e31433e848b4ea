package markdown.emphasis;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public final class EmphasisDelimiterProcessor implements DelimiterProcessor
{

    public final char delimiterChar;

    public EmphasisDelimiterProcessor(char delimiterChar)
    {
        this.delimiterChar = delimiterChar;
    }

    @Override
    public char getOpeningCharacter()
    {
        return delimiterChar;
    }

    @Override
    public char getClosingCharacter()
    {
        return delimiterChar;
    }

    @Override
    public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer)
    {
        // No match when the combined run length is a multiple of three but the closer's alone is not
        if ((opener.canClose() || closer.canOpen())
                && closer.originalLength() % 3 != 0
                && (opener.originalLength() + closer.originalLength()) % 3 == 0)
        {
            // For example, original lengths 1 and 2 sum to 3 while 2 is not a multiple of 3,
            // so when the flag holds the pair uses no delimiters.
            return 0;
        }
        // The result is 2 only when both runs still have at least 2 delimiters. For example, runs
        // of 3 and 2 give 2, and runs of 3 and 1 give 1.
        return (opener.length() >= 2 && closer.length() >= 2) ? 2 : 1;
    }

    @Override
    public int getMinLength()
    {
        return 1;
    }

    @Override
    public void process(Text opener, Text closer, int delimitersUsed)
    {
        String singleDelimiter = String.valueOf(delimiterChar);
        Node emphasis;
        // One delimiter builds an Emphasis, and any other count builds a StrongEmphasis.
        if (delimitersUsed == 1)
        {
            emphasis = new Emphasis(singleDelimiter);
        }
        else
        {
            emphasis = new StrongEmphasis(singleDelimiter + singleDelimiter);
        }

        // This walks the siblings after opener up to closer. If closer is never reached, the walk
        // runs to the end of the list. next is saved before appendChild so the walk does not rely
        // on tmp's links once it has been moved.
        Node tmp = opener.getNext();
        while (tmp != null && tmp != closer)
        {
            Node next = tmp.getNext();
            emphasis.appendChild(tmp);
            tmp = next;
        }
        opener.insertAfter(emphasis);
    }

}
