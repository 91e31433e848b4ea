// Stand-in for the permissions library's grant type (the library is not served by the registry;
// its request activity is in src/main/java/dev/evnotra/grant/impl): something the app can ask for.
package grant

interface Grant
