// A library's menu info type under its short name; its body is not in the sources.
package menuinfo

interface MenuInfo
