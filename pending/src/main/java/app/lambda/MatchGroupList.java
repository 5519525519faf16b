/*
 * Exposes the capture groups of the regex Matcher held in the token's value as list elements. The
 * size counts group 0, the whole match, plus every capture group, and lookups by object reach the
 * parent's methods only for strings.
 */
package app.lambda;

import imageconfig.ClipCallback2;

import feedback.IdToken;

import java.util.regex.Matcher;

public final class MatchGroupList extends ClipCallback2 {

  public final IdToken matcher;

  public MatchGroupList(IdToken matcher) {
    super(0);
    this.matcher = matcher;
  }

  @Override
  public final int getSize() {
    // groupCount excludes group 0, so the +1 adds it; a pattern "(a)(b)" gives size 3.
    return ((Matcher)matcher.value).groupCount() + 1;
  }

  @Override
  public final boolean contains(Object o) {
    if (o instanceof String)
      return super.contains((String)o);
    return false;
  }

  @Override
  public final Object get(int index) {
    // Matcher.group returns null for a group that took no part in the match, so such entries read
    // as "". With "(a)|(b)" matched on "b", index 1 gives "".
    String ret = ((Matcher)matcher.value).group(index);
    return ret == null ? "" : ret;
  }

  @Override
  public final int indexOf(Object o) {
    // Any non-string argument returns -1 without calling the parent.
    if (o instanceof String)
      return super.indexOf((String)o);
    return -1;
  }

  @Override
  public final int lastIndexOf(Object o) {
    if (o instanceof String)
      return super.lastIndexOf((String)o);
    return -1;
  }
}
