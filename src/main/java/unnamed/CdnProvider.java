/*
 * Lists fourteen provider constants, with GENERIC as the last member.
 */
package unnamed;

public enum CdnProvider {
    GOOGLE,
    AMAZON,
    CLOUDFLARE,
    FASTLY,
    MICROSOFT,
    META,
    FACEBOOK,
    APPLE,
    OVH,
    AKAMAI,
    GITHUB,
    ORACLE,
    NETFLIX,
    GENERIC
}
