package extension;

import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

/**
 * Wraps the text between two runs of "==" in a CustomNode.
 */
public final class CustomDelimiterProcessor implements DelimiterProcessor {
    @Override
    public final char getOpeningCharacter() {
        return '=';
    }

    @Override
    public final char getClosingCharacter() {
        return '=';
    }

    @Override
    public final int getMinLength() {
        return 2;
    }

    @Override
    public final int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        return opener.length() >= 2 && closer.length() >= 2 ? 2 : 0;
    }

    @Override
    public final void process(Text opener, Text closer, int delimiterUse) {
        CustomNode node = new CustomNode();
        Node tmp = opener.getNext();
        while (tmp != null && tmp != closer) {
            Node next = tmp.getNext();
            node.appendChild(tmp);
            tmp = next;
        }
        opener.insertAfter(node);
    }
}
