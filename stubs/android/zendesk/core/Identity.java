// Stand-in for the Zendesk core SDK (not served): who the support desk's requests belong to.
package zendesk.core;

public interface Identity {
    String getName();
}
