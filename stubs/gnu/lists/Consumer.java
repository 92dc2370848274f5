// Stand-in for Kawa's gnu.lists.Consumer: receives the values that a module body writes.
package gnu.lists;

public interface Consumer {
    void writeObject(Object value);
}
