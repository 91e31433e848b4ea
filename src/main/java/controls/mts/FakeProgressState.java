/*
 * Immutable pair of a progress value and a visibility flag, with equality, hashing and text output
 * over both fields.
 */
package controls.mts;

public final class FakeProgressState {

    public final boolean equals(Object o) {

        boolean z = true;
        if (this == o) {

            return z;
        }

        if (!(o instanceof FakeProgressState)) {

            z = false;
        } else {

            FakeProgressState fakeProgressState = (FakeProgressState) o;
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike
            // ==, which keeps equals consistent with Float.hashCode.
            if (Float.compare(this.value, fakeProgressState.value) != 0) {

                z = false;
            } else if (this.visible != fakeProgressState.visible) {

                z = false;
            }
        }
        return z;
    }

    public final int hashCode() {

        int n = Float.hashCode(this.value);
        // Example: value 0.0f hashes to 0, so visible true gives 1231 and visible false gives
        // 1237.
        int i15 = 31 * n + Boolean.hashCode(this.visible);
        return i15;
    }

    public final String toString() {

        String str = "FakeProgressState(value=";
        StringBuilder sb = new StringBuilder(str);
        sb.append(this.value);
        sb.append(", visible=");
        sb.append(this.visible);
        sb.append(')');
        return sb.toString();
    }

    public final float value;

    public final boolean visible;

    public FakeProgressState(float value, boolean z) {
        this.value = value;
        this.visible = z;
    }
}
