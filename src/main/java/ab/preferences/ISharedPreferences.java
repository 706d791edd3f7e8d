/*
 * Abstracts integer reads and writes by key, with a fallback for absent keys.
 */
package ab.preferences;

public interface ISharedPreferences {
    int getInteger(String key, int defaultValue);

    void setInteger(String key, int value);
}
