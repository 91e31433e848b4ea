package app.parse;

/**
 * One parse step that takes the current state, the input and an index, and returns an untyped
 * result.
 */
public interface ParserFunction {

  Object parse(ParserState value, CharSequence input, int index);
}
