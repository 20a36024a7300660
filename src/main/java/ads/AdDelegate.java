package ads;

/**
 * HomeActivity only constructs this; it needs no members.
 */
public class AdDelegate {
}
