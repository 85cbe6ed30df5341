package app.config

// The environment the conversation screen's dependency graph is built for; none of its members are in the sources.
class EnvironmentConfig
