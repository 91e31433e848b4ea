/*
 * Declares one callback for each markdown node type and serves as the double-dispatch target of
 * Node.accept. Each concrete node's accept calls the matching method with itself, so an
 * implementation can handle every node kind by its type, without instanceof checks. Adding a node
 * type means adding a method here, which every implementation must then provide.
 */
package app.markdown;

public interface NodeVisitor {

    void visitHeading(Heading heading);

    void visitSoftBreak(SoftBreak softBreak);

    void visitCode(Code code);

    void visitHardBreak(HardBreak hardBreak);

    void visitEmphasisDelimiter(EmphasisDelimiter emphasisDelimiter);

    void visitStrong(Strong strong);

    void visitText(Text text);

    void visitFencedCode(FencedCode fencedCode);

    void visitIndentedCode(IndentedCode indentedCode);

    void visitDocument(Document document);

    void visitLiteral(Literal literal);

    /**
     * Every Leaf subclass arrives here, because Leaf.accept is final.
     */
    void visitLeaf(Leaf leaf);

    void visitParagraph(Paragraph paragraph);

    void visitListItem(ListItem listItem);

    void visitBlockQuote(BlockQuote blockQuote);

    void visitThematicBreak(ThematicBreak thematicBreak);

    void visitListBlock(ListBlock listBlock);

    void visitHtmlBlock(HtmlBlock htmlBlock);

    void visitOrderedList(OrderedList orderedList);

    void visitReferenceDefinition(ReferenceDefinition referenceDefinition);

    void visitLink(Link link);

    void visitDelimiterLiteral(DelimiterLiteral delimiterLiteral);

    void visitImage(Image image);
}
