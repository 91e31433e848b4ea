package pages.forms

/** What a searchable list hands each of its rows beside the item (its place in the list, for the rows that shape by it). */
class FormScreenModifier
