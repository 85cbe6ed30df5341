// Stands in for Kotlin's platform-backed Random base (kotlin.random.AbstractPlatformRandom, internal to Kotlin code)
// under the short name the code uses; extends the served class, whose draws go to the java.util.Random that
// getRandom() gives; bounded ones go to nextInt2/nextLong2.
package randomness;

public abstract class PlatformRandomBase extends kotlin.random.AbstractPlatformRandom {
    protected PlatformRandomBase(int variant) {
    }

    public abstract java.util.Random getRandom();

    public abstract int nextInt2(int bound);

    public abstract long nextLong2(long bound);

    @Override
    public java.util.Random getImpl() {
        return getRandom();
    }

    @Override
    public int nextInt(int until) {
        return nextInt2(until);
    }

    @Override
    public long nextLong(long until) {
        return nextLong2(until);
    }
}
