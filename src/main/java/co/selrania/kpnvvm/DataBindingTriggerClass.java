/*
 * Empty public class with no members, fields or methods.
 */
package co.selrania.kpnvvm;

public class DataBindingTriggerClass {
}
