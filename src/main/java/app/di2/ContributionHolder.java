/*
 * Wraps one ArrayList of contributions. Items are added singly, with null rejected, or from a
 * Contribution that is either one item or a list whose items are all appended. applyTrims walks
 * the list backwards, treats every element as s_2, and applies each one's three scaled values to a
 * path through h_2.a.
 */
package app.di2;

import android.graphics.Matrix;
import android.graphics.Path;

import androidx.fragment.app.j0_2;

import java.util.ArrayList;
import java.util.Iterator;

import p7.s_2;

import scope.ScopeOwner;

import contrib.Contribution;
import contrib.ContributionList;
import contrib.SingleContribution;

import z7.h_2;

public final class ContributionHolder {
  public ContributionHolder(ScopeOwner scopeOwner) {
    // The scope owner argument is not used; the list starts with capacity 1.
    this.contributions = new ArrayList(1);
  }

  public final ArrayList contributions;

  public void applyTrims(Path path) {
    int count = this.contributions.size();

    // Runs from last to first; any element that is not an s_2 makes the cast throw
    // ClassCastException.
    for (int i = count - 1; i >= 0; --i) {
      s_2 trim = (s_2) this.contributions.get(i);
      Matrix matrix = h_2.a;
      // Null entries and those with a set are skipped; d and e are divided by 100 and f by 360, so
      // 50 becomes 0.5 and 90 becomes 0.25.
      if (trim != null && !trim.a) {
        h_2.a(path, trim.d.i() / 100.0F, trim.e.i() / 100.0F, trim.f.i() / 360.0F);
      }
    }

  }

  public ContributionHolder(int kind) {
    // Kinds 1 and 3 get the default capacity, and any other kind gets capacity 9.
    switch (kind) {
      case 1:
        this.contributions = new ArrayList();
        break;
      case 3:
        this.contributions = new ArrayList();
        break;
      default:
        this.contributions = new ArrayList(9);
    }
  }

  public void addContribution(Object set) {
    if (set == null) {
      throw new NullPointerException("Set contributions cannot be null");
    } else {
      this.contributions.add(set);
    }
  }

  public void addContributions(Contribution contributions) {
    if (contributions instanceof SingleContribution) {
      this.contributions.add(contributions);
    } else {
      // Any Contribution that is neither kind throws j0_2.
      if (!(contributions instanceof ContributionList)) {
        throw new j0_2();
      }

      Iterator i = ((ContributionList) contributions).items.iterator();

      while (i.hasNext()) {
        Object c = i.next();
        this.contributions.add(c);
      }
    }

  }
}
