package markdown.tables;

import render.ApprovalsSheetComponents;

public final class TableCell {
    public final int alignment;
    public final ApprovalsSheetComponents text;

    public TableCell(int i, ApprovalsSheetComponents approvalsSheetComponents) {
        this.alignment = i;
        this.text = approvalsSheetComponents;
    }

    @Override
    public final String toString() {
        return "Cell{alignment=" + this.alignment + ", text=" + this.text + '}';
    }
}
