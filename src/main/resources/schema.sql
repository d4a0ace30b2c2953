CREATE TABLE IF NOT EXISTS house (
    id INT AUTO_INCREMENT PRIMARY KEY,
    building_id INT NOT NULL,
    floor INT NOT NULL,
    number INT NOT NULL,
    state INT NOT NULL DEFAULT 0,
    uid INT,
    name VARCHAR(64),
    UNIQUE KEY uk_house (building_id, floor, number)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    phone_number VARCHAR(32) NOT NULL UNIQUE,
    password VARCHAR(64),
    house_id INT,
    balance DOUBLE NOT NULL DEFAULT 0,
    parking_time DATETIME,
    property_time DATETIME,
    proof_code VARCHAR(16),
    property_code VARCHAR(16)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS admin (
    id INT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(64) NOT NULL UNIQUE,
    password VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS announcement (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    content TEXT,
    time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS complaints (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    content TEXT,
    state INT NOT NULL DEFAULT 0,
    time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS repair (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    content TEXT,
    state INT NOT NULL DEFAULT 0,
    time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS return_statistical (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    house_id INT,
    time DATETIME
) DEFAULT CHARSET = utf8mb4;
