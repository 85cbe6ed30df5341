// Stand-in for kotlinx.coroutines' Mutex waiter (a continuation with its lock owner) under its short name.
package kh;

public interface b_2 {
}
