#!/bin/sh
# Builds and runs all tests: dependencies are resolved first, then Maven runs offline inside the
# network namespace of netns.sh.
set -e
cd "$(dirname "$0")"
mvn -B -q test -DskipTests < /dev/null >&2
./netns.sh mvn -B -o test "$@"
